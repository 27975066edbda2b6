package app.conversation.paging

import android.os.Looper
import com.renmetix.androidcore.content.messenger.conversations.ConversationSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.MessengerSteps
import standin.Steps
import standin.UnreadSteps
import java.time.Duration

/** A conversation once opened is read: its row's badge goes, the tab's total drops, and the server keeps the last message seen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ReadStateTest : ConversationSteps() {
  @Test fun openedConversationIsRead() {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    // The starting total, before the group is opened.
    UnreadSteps.waitUntil(controller, "no badge 2 on the messenger's tab") { UnreadSteps.tabBadge(controller) == "2" }
    Steps.tap(controller, "Newsletter team")
    waitForMessages(controller, listOf("The battery story is ready for review."))
    // the app marks the conversation seen a second after its latest message shows (the main looper's clock)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    // Gives the seen request up to two seconds to go out.
    Steps.settle(controller, maxMillis = 2_000)
    // Back to the conversation list.
    controller.get().onBackPressedDispatcher.onBackPressed()

    UnreadSteps.waitUntil(controller, "the group's row still shows a new message") {
      // The row no longer ends in a count: its badge is gone.
      UnreadSteps.rowTexts(controller, "Newsletter team") == listOf("Newsletter team", "Clara: The battery story is ready for review.", "5/3/24")
    }
    // The total drops from 2 to 1: only Ben's conversation still has a new message.
    UnreadSteps.waitUntil(controller, "no badge 1 on the messenger's tab") { UnreadSteps.tabBadge(controller) == "1" }
    val group = server.backend.messenger.conversations.first { it["id"] == "c-2" }
    // lastSeen is keyed by user and holds the time of the latest message seen; the inbox is
    // printed if it never arrives.
    UnreadSteps.waitUntil(controller, "the server keeps no last seen message: ${server.backend.inbox}") {
      (group["lastSeen"] as Map<*, *>?)?.get("u-anna") == "2024-05-03T11:30:00.000Z"
    }
  }
}
