package app.messenger2

import com.renmetix.androidcore.content.messenger.conversations.ConversationSteps
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Call
import standin.MessengerSteps
import standin.Steps

/** The app opens its Socket.IO connection with the token from notifications/connection; a message another member posts arrives over it in the open conversation. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LiveUpdateTest : ConversationSteps() {
  @Test fun newMessageShowsInOpenConversation() {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "Newsletter team")
    waitForMessages(controller, listOf("The battery story is ready for review."))
    // Up to 20 s of wall-clock time, settling at most 500 ms per round, for the app's socket to
    // connect as u-anna.
    val end = System.currentTimeMillis() + 20_000
    while (!server.backend.socketIo.connected("u-anna") && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
    assertTrue("no socket of u-anna connected", server.backend.socketIo.connected("u-anna"))

    // Clara posts in the group: the server announces it on Anna's socket
    val post = Call("POST", "social.messenger.example", "/conversations/c-2/message", emptyMap(), emptyMap(), """{"message":"Printed and on its way."}""".toByteArray())
    // Clara's post goes straight to the backend's messenger handler, not through the app, so the
    // app can learn of it only over the socket.
    synchronized(server.backend) { server.backend.messenger.handle(post, "conversations/c-2/message", "u-clara") }
    // The expected list puts the new message first, above the one already shown.
    waitForMessages(controller, listOf("Printed and on its way.", "The battery story is ready for review."))
  }
}
