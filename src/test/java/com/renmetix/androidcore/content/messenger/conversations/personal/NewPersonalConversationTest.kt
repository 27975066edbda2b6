package com.renmetix.androidcore.content.messenger.conversations.personal

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.messenger.boundary.MessageCellItem
import com.renmetix.androidcore.grid.ReversePagedRowsView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.MessengerSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** The messenger's new-conversation button lists the people; picking one without a conversation opens a draft, whose first message creates it on the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NewPersonalConversationTest {
  @get:Rule val server = StandInServerRule()

  @Test fun createsPersonalConversationWithPickedPerson() {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    PeopleSteps.view<FloatingActionButton>(controller).performClick()
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    Steps.tap(controller, "Clara Nguyen")

    val root = controller.get().findViewById<View>(android.R.id.content)
    val end = System.currentTimeMillis() + 20_000
    // The draft's input is the first visible EditText. This polls up to 20 s, settling 500 ms at a
    // time, and the next line fails with a screen dump if none appears.
    while (Steps.find(root) { it is EditText && it.isShown } == null && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
    val input = Steps.find(root) { it is EditText && it.isShown } as EditText? ?: error("no conversation opened:\n" + ScreenDump.of(controller.get()))
    input.setText("Hello Clara")
    // The send button is the clickable ImageView beside the input, under the same parent. If no
    // such view exists, the !! fails the test here.
    Steps.find(root) { it is ImageView && it.isShown && it.hasOnClickListeners() && it.parent == input.parent }!!.performClick()

    // Members are compared as a set, so the order the server stores them in does not matter.
    // u-anna is the signed-in user.
    fun created() = server.backend.messenger.conversations.firstOrNull { it["type"] == "personal" && (it["members"] as List<*>).toSet() == setOf("u-anna", "u-clara") }
    val posted = System.currentTimeMillis() + 30_000
    // This waits for a message rather than for the conversation alone, so the assertion below
    // never runs against one still empty. The limit is 30 s.
    while ((created()?.get("messages") as List<*>?).isNullOrEmpty() && System.currentTimeMillis() < posted) Steps.settle(controller, maxMillis = 500)
    val conversation = created() ?: error("no conversation created:\n" + ScreenDump.of(controller.get()))
    // The list must be exactly the one sent text, so a second send or a lost message both fail.
    assertEquals(listOf("Hello Clara"), (conversation["messages"] as List<*>?).orEmpty().map { (it as Map<*, *>)["message"] })
  }
}

// A class of its own: one JVM per test class, so its app starts fresh (the app keeps singletons in statics).
/** Picking a person who already has a personal conversation with the user opens it, with its messages; nothing new is created. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OpenPersonalConversationTest {
  @get:Rule val server = StandInServerRule()

  @Test fun opensExistingConversationWithPickedPerson() {
    // This is counted before the app starts, so the last assertion proves that picking Ben added
    // no conversation.
    val before = server.backend.messenger.conversations.size
    // the sender's name shows once the conversations' members are stored (the app looks the person up among them)
    val controller = MessengerSteps.openMessenger(server.backend, "Ben: I saved you a seat.")
    PeopleSteps.view<FloatingActionButton>(controller).performClick()
    PeopleSteps.waitFor(controller, "Ben Okafor")
    Steps.tap(controller, "Ben Okafor")

    // This returns an empty list until the rows view is shown, so the wait below keeps polling
    // instead of failing.
    fun messages() = (Steps.find(controller.get().findViewById(android.R.id.content)) { it is ReversePagedRowsView && it.isShown } as ReversePagedRowsView?)
      ?.getCells()?.filterIsInstance<MessageCellItem>()?.map { it.message.message }.orEmpty()
    val expected = listOf("I saved you a seat.", "Are you coming to the keynote?")
    val end = System.currentTimeMillis() + 20_000
    // The list must match exactly, order included.
    while (messages() != expected && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
    assertEquals(ScreenDump.of(controller.get()), expected, messages())
    assertEquals(before, server.backend.messenger.conversations.size)
  }
}
