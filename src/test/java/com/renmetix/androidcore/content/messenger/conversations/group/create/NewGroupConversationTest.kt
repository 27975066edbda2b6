package com.renmetix.androidcore.content.messenger.conversations.group.create

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.GroupSteps
import standin.MessengerSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/**
 * From the new-conversation screen's "new group" row: a participant picked by searching, the group named (an empty name is
 * refused: nothing is posted), created on the server, opened, and listed in the messenger.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NewGroupConversationTest {
  @get:Rule val server = StandInServerRule()

  /**
   * Group conversations are the server's conversations with type "group".
   */
  private fun groups() = server.backend.messenger.conversations.filter { it["type"] == "group" }

  @Test fun createsNamedGroup() {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    // The floating button opens the new-conversation screen; a listed contact shows that it has
    // loaded.
    PeopleSteps.view<FloatingActionButton>(controller).performClick()
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    Steps.tap(controller, NEW_GROUP)
    // the participants screen has its own (wizard) toolbar
    GroupSteps.waitForView(controller, "participants screen") { it is Toolbar }

    // true submits the query as well as setting it.
    PeopleSteps.view<SearchView>(controller).setQuery("Clara", true)
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    Steps.tap(controller, "Clara Nguyen")
    // the search is cleared: the list shows the picked participant
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    // This press of the unlabelled toolbar button leaves the participants step. The same button
    // serves the naming step below, first with no name, then with one.
    GroupSteps.toolbarButton(controller, "")

    // no name: the client's check refuses it, nothing reaches the server
    val before = groups().size
    GroupSteps.toolbarButton(controller, "")
    Steps.settle(controller, maxMillis = 3_000)
    assertEquals(before, groups().size)

    val root = controller.get().findViewById<View>(android.R.id.content)
    (Steps.find(root) { it is EditText && it.isShown } as EditText? ?: error("no name field:\n" + ScreenDump.of(controller.get()))).setText("Project crew")
    Steps.settle(controller)
    GroupSteps.toolbarButton(controller, "")
    val end = System.currentTimeMillis() + 20_000
    // Polls until a group beyond the earlier count appears, for at most 20 s.
    while (groups().size == before && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
    val group = groups().firstOrNull { (it["props"] as Map<*, *>)["name"] == "Project crew" } ?: error("no group created:\n" + ScreenDump.of(controller.get()))
    // The members are the creator and the picked participant, in any order.
    assertEquals(setOf("u-anna", "u-clara"), (group["members"] as List<*>).toSet())

    // Back leaves the opened group for the messenger list, which must show the new group.
    controller.get().onBackPressedDispatcher.onBackPressed()
    Steps.settle(controller)
    MessengerSteps.waitFor(controller, "Project crew")
  }

  companion object {
    /** The new-conversation screen's row (messagingNewGroupConversation, humanized: the seed config does not translate it). */
    const val NEW_GROUP = "Messaging new group conversation"
  }
}
