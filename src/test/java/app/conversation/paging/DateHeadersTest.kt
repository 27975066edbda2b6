package app.conversation.paging

import android.view.View
import android.widget.TextView
import app.messenger.boundary.MessageCellItem
import com.renmetix.androidcore.content.messenger.conversations.ConversationSteps
import com.renmetix.androidcore.grid.ReversePagedRowsView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.MessengerSteps
import standin.Steps
import standin.UnreadSteps

/** In a conversation, a date header stands above the first message of each day. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DateHeadersTest : ConversationSteps() {
  @Test fun headerBetweenDays() {
    // Ben wrote the day before too
    @Suppress("UNCHECKED_CAST")
    val personal = server.backend.messenger.conversations.first { it["id"] == "c-1" }["messages"] as MutableList<Any?>
    // Added at the front as the oldest message, a day before the others.
    personal.add(0, mutableMapOf("id" to "m-0", "from" to "u-ben", "cdate" to "2024-05-05T09:00:00.000Z", "message" to "Welcome to the fair!"))
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "Ben: I saved you a seat.")
    // Messages are listed newest first.
    waitForMessages(controller, listOf("I saved you a seat.", "Are you coming to the keynote?", "Welcome to the fair!"))

    // The visible message list; the cast fails if none is shown.
    val list = Steps.find(controller.get().findViewById(android.R.id.content)) { it is ReversePagedRowsView && it.isShown } as ReversePagedRowsView
    // Each message paired with whether its cell shows a date header.
    val headers = list.getCells()!!.filterIsInstance<MessageCellItem>().map { it.message.message to it.dateVisible.value }
    // newest first: the two messages of May 6 share one header, above the first of them
    assertEquals(listOf("I saved you a seat." to false, "Are you coming to the keynote?" to true, "Welcome to the fair!" to true), headers)
    // The header views appear after layout, hence the wait.
    UnreadSteps.waitUntil(controller, "no header for each day") { headersShown(list) == listOf("May 5, 2024", "May 6, 2024") }
  }

  private fun headersShown(list: View): List<String> {
    val shown = mutableListOf<String>()
    // The lambda always answers false, so the walk covers the whole tree and collects every
    // matching header.
    Steps.find(list) { if (it is TextView && it.isShown && it.text.matches(Regex("May \\d, 2024"))) shown.add(it.text.toString()); false }
    // Sorted so the order of the views in the tree does not matter.
    return shown.sorted()
  }
}
