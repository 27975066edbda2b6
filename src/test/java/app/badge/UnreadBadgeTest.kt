package app.badge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.MessengerSteps
import standin.StandInServerRule
import standin.UnreadSteps

/** Each conversation row shows its count of new messages, and the messenger's tab the total over them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UnreadBadgeTest {
  @get:Rule val server = StandInServerRule()

  @Test fun rowsAndTabShowUnreadCounts() {
    // one new message in each: Ben's after Anna last looked, and Clara's in a group Anna never opened
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    // 2 is the total: one new message in each of the two conversations.
    UnreadSteps.waitUntil(controller, "no badge 2 on the messenger's tab") { UnreadSteps.tabBadge(controller) == "2" }
    // Only the presence of the count in Ben's row is checked, not its position.
    assertTrue(UnreadSteps.rowTexts(controller, "Ben: I saved you a seat.").toString(), "1" in UnreadSteps.rowTexts(controller, "Ben: I saved you a seat."))
    // The group's row: name, last message, time and a count of 1.
    assertEquals(listOf("Newsletter team", "Clara: The battery story is ready for review.", "5/3/24", "1"), UnreadSteps.rowTexts(controller, "Newsletter team"))
  }
}
