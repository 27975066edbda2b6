package com.renmetix.androidcore.content.messenger.conversations.group.edit

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.runner.RunWith
import org.junit.Test
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import com.renmetix.androidcore.CoreActivity
import standin.GroupSteps
import standin.MessengerSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** The group conversation's settings screen, opened from its toolbar. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
abstract class EditGroupSteps {
  @get:Rule val server = StandInServerRule()

  /**
   * Conversation c-2 is the group opened by the title "Newsletter team".
   */
  protected fun group() = server.backend.messenger.conversations.first { it["id"] == "c-2" }

  /**
   * A set, so the members' stored order does not matter.
   */
  protected fun members() = (group()["members"] as List<*>).toSet()

  /**
   * Opens the group and its settings from the toolbar. A listed member marks the screen as loaded.
   */
  protected fun openSettings(): ActivityController<CoreActivity> {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "Newsletter team")
    GroupSteps.toolbarButton(controller, "conversation settings")
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    return controller
  }

  /**
   * Polls [done] for at most 20 s and does not assert; the caller checks afterwards.
   */
  protected fun waitForServer(controller: ActivityController<CoreActivity>, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
  }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditGroupConversationTest : EditGroupSteps() {
  /** Renamed, a member taken out and another added from the search, saved: the server keeps the name and the members. */
  @Test fun renamesAndChangesMembers() {
    // A new person is added and listed among the signed-in user's connections, both before the app
    // starts.
    GroupSteps.addPerson(server.backend, "u-david", "David", "Schulz")
    @Suppress("UNCHECKED_CAST")
    (server.backend.account("u-anna")["connections"] as MutableList<Any?>).add("u-david")
    val controller = openSettings()
    val root = controller.get().findViewById<View>(android.R.id.content)
    (Steps.find(root) { it is EditText && it.isShown } as EditText).setText("Newsletter crew")

    // the members screen: without a search it lists the members (a tap takes one out), a search finds others (a tap adds one)
    GroupSteps.toolbarButton(controller, "add members")
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    // With no search, tapping a listed member takes that member out.
    Steps.tap(controller, "Clara Nguyen")
    PeopleSteps.view<SearchView>(controller).setQuery("David", true)
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "David Schulz")
    Steps.tap(controller, "David Schulz")
    // Back returns to the settings, which must list the added person and no longer the removed
    // one.
    controller.get().onBackPressedDispatcher.onBackPressed()
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "David Schulz")
    assertFalse(ScreenDump.of(controller.get()), PeopleSteps.texts(controller).any { "Clara Nguyen" in it })

    GroupSteps.toolbarButton(controller, "save")
    // The group starts with u-anna, u-ben and u-clara; the expected set drops u-clara and adds
    // u-david. The name and the members must both be saved.
    waitForServer(controller) { members() == setOf("u-anna", "u-ben", "u-david") && (group()["props"] as Map<*, *>)["name"] == "Newsletter crew" }
    assertEquals("Newsletter crew", (group()["props"] as Map<*, *>)["name"])
    assertEquals(setOf("u-anna", "u-ben", "u-david"), members())
  }
}

// A class of its own: one JVM per test class, so its app starts fresh (the app keeps singletons in statics).
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LeaveGroupTest : EditGroupSteps() {
  /** Leaving (confirmed in the dialog) takes the user out of the group on the server and back to the list, without the group. */
  @Test fun leavesGroup() {
    val controller = openSettings()
    // The leave row is the settings' last, so it is brought into view before the tap.
    GroupSteps.showLastRow(controller)
    Steps.tap(controller, LEAVE)
    GroupSteps.confirmDialog(controller)
    waitForServer(controller) { "u-anna" !in members() }
    // The two other members remain in the group.
    assertEquals(setOf("u-ben", "u-clara"), members())
    MessengerSteps.waitFor(controller, "I saved you a seat.", suffix = true)
    // Back on the list, the other conversation shows, but the left group does not.
    assertFalse(MessengerSteps.shows(controller, "Newsletter team"))
  }

  companion object {
    /** The leave button (messagingLeaveGroupButtonLabel, humanized: the seed config does not translate it). */
    const val LEAVE = "Messaging leave group button label"
  }
}
