package com.renmetix.androidcore.content.messenger.conversations

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.messenger.boundary.MessageCellItem
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.grid.ReversePagedRowsView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.MessengerSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import java.time.Duration

/** A tapped conversation opens with its messages from the server; a text typed and sent reaches the server and stays in the list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
abstract class ConversationSteps {
  @get:Rule val server = StandInServerRule()

  /**
   * The messages the server stores for conversation c-2, in stored order. first fails if c-2 is
   * absent.
   */
  protected fun posted() = (server.backend.messenger.conversations.first { it["id"] == "c-2" }["messages"] as List<*>).map { (it as Map<*, *>)["message"] }

  /**
   * Types into the shown text field and taps the clickable image beside it (same parent). It does
   * not wait for the send to finish.
   */
  protected fun send(controller: ActivityController<CoreActivity>, text: String) {
    val root = controller.get().findViewById<View>(android.R.id.content)
    val input = Steps.find(root) { it is EditText && it.isShown } as EditText
    input.setText(text)
    Steps.find(root) { it is ImageView && it.isShown && it.hasOnClickListeners() && it.parent == input.parent }!!.performClick()
  }

  /**
   * The texts of the message cells in the shown reverse list; other cells are skipped, and it is
   * empty when no list is shown.
   */
  protected fun messages(controller: ActivityController<CoreActivity>): List<String?> {
    val list = Steps.find(controller.get().findViewById(android.R.id.content)) { it is ReversePagedRowsView && it.isShown } as ReversePagedRowsView?
    return list?.getCells()?.filterIsInstance<MessageCellItem>()?.map { it.message.message }.orEmpty()
  }

  /**
   * Polls in settles of up to 500 ms for at most 20 s until the listed messages equal [expected],
   * then asserts, with a screen dump on mismatch.
   */
  protected fun waitForMessages(controller: ActivityController<CoreActivity>, expected: List<String>) {
    val end = System.currentTimeMillis() + 20_000
    while (messages(controller) != expected && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
    assertEquals(ScreenDump.of(controller.get()), expected, messages(controller))
  }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ConversationTest : ConversationSteps() {
  @Test fun opensConversationAndSendsText() {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "Newsletter team")
    waitForMessages(controller, listOf("The battery story is ready for review."))

    send(controller, "Count me in")
    // The list is reversed, newest first, so the sent text leads.
    waitForMessages(controller, listOf("Count me in", "The battery story is ready for review."))

    val end = System.currentTimeMillis() + 20_000
    // The server keeps the opposite order, oldest first.
    while (posted().size < 2 && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
    assertEquals(listOf("The battery story is ready for review.", "Count me in"), posted())
    // the server's copy replaces the kept one: the message is listed once
    Steps.settle(controller, maxMillis = 3_000)
    // After the extra settle the list still holds two entries, not three.
    assertEquals(listOf("Count me in", "The battery story is ready for review."), messages(controller))
  }
}

// A class of its own: one JVM per test class, so its app starts fresh (the app keeps singletons in statics).
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FailedSendRetryTest : ConversationSteps() {
  @Test fun failedSendIsRetried() {
    // The first post is refused; the counter must be used up by the end.
    server.backend.messenger.unavailablePosts = 1
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "Newsletter team")
    waitForMessages(controller, listOf("The battery story is ready for review."))
    send(controller, "Count me in")
    // kept while the server refuses it
    waitForMessages(controller, listOf("Count me in", "The battery story is ready for review."))

    // the worker's retry comes after its 10 s back-off (the main looper's clock and the wall clock)
    val end = System.currentTimeMillis() + 45_000
    while (posted().size < 2 && System.currentTimeMillis() < end) {
      // Each pass moves the main looper's clock on by 1 s, so the back-off can elapse in scheduled
      // time; the 45 s wall-clock limit covers the real delay.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
      Steps.settle(controller, maxMillis = 500)
    }
    // The one refusal was used, so the message was sent twice: refused once, then accepted.
    assertEquals(0, server.backend.messenger.unavailablePosts)
    assertEquals(listOf("The battery story is ready for review.", "Count me in"), posted())
  }
}
