package app.download.worker

import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.appComponent
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.content.messenger.conversations.ConversationSteps
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BackgroundSteps
import standin.MessengerSteps
import standin.Steps

/**
 * A message post that the server refuses for an expired session (498) fails and is kept; once the app has
 * signed in again (a new token), the content screen re-enqueues it (ExpiredWorkFilter, RetryFailedPostsLambda) and it is posted.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RetryFailedPostsTest : ConversationSteps() {
  @Test fun postRefusedForAnExpiredTokenIsSentOnceTheAppHasANewToken() {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "Newsletter team")
    waitForMessages(controller, listOf("The battery story is ready for review."))

    server.backend.tokens.clear() // the session has expired on the server
    send(controller, "Count me in")
    val model = controller.get().appComponent().viewModels
    // (not settling the screen: a login page the app opens meanwhile stays unanswered, the token stays dead,
    // until the app's own list of posts failed for an expired token holds it)
    val failed = BackgroundSteps.await("the refused post") { model.downloads.value?.firstOrNull() }
    // The refused post's work keeps the server's code in its output.
    assertEquals(498, failed.outputData.getInt("ERROR_CODE", 0))

    // the app's next request meets the dead token and signs in again (the login page answered now), and the new token brings the retry
    model.viewModelScope.launch { model.refreshAll() }
    // Two posts: the message already there and the retried one.
    waitFor(controller, "the post sent again") { posted().size == 2 }
    assertEquals(listOf("The battery story is ready for review.", "Count me in"), posted())
  }
}

/** Only what failed for an expired token is sent again: a post the server refused otherwise (no longer a member: 404) stays failed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RefusedPostNotRetriedTest : ConversationSteps() {
  @Test fun postRefusedForAnotherReasonIsNotSentAgain() {
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "Newsletter team")
    waitForMessages(controller, listOf("The battery story is ready for review."))
    val work = WorkManager.getInstance(controller.get())
    // Failed message posts, found by their work tag.
    fun failed() = work.getWorkInfosByTag(WorkTag.POST_MESSAGE.tag).get().filter { it.state == WorkInfo.State.FAILED }

    @Suppress("UNCHECKED_CAST")
    val members = server.backend.messenger.conversations.first { it["id"] == "c-2" }["members"] as List<String>
    // The server now refuses her posts to the group (404).
    server.backend.messenger.conversations.first { it["id"] == "c-2" }["members"] = members - "u-anna" // removed from the group
    send(controller, "Anyone here?")
    waitFor(controller, "the refused post") { failed().size == 1 }
    // Restored so that a wrong retry of the refused post would now succeed and show up.
    server.backend.messenger.conversations.first { it["id"] == "c-2" }["members"] = members // back in the group

    server.backend.tokens.clear() // the session has expired on the server
    send(controller, "Count me in")
    val model = controller.get().appComponent().viewModels
    // Two failed posts, yet only the one refused for the expired token is in the list of posts to
    // retry.
    BackgroundSteps.await("the post refused for the expired token") { failed().size == 2 && model.downloads.value?.size == 1 } // (no login page answered meanwhile)
    model.viewModelScope.launch { model.refreshAll() }
    waitFor(controller, "the post sent again") { "Count me in" in posted() }
    // Gives a wrong retry of the other post time to reach the server.
    Steps.settle(controller, maxMillis = 3_000)
    // The post refused with 404 never arrives.
    assertEquals(listOf("The battery story is ready for review.", "Count me in"), posted())
  }
}

/** Settles the screen (answering a login page the app asks for) until [done] holds. */
private fun <T> waitFor(controller: ActivityController<CoreActivity>, what: String, done: () -> T?): T {
  // Gives up after 30 seconds.
  val end = System.currentTimeMillis() + 30_000
  while (true) {
    // Returns the first value that is neither null nor false; true or any other object counts as
    // done.
    done()?.takeIf { it != false }?.let { return it }
    if (System.currentTimeMillis() > end) error("timed out waiting for $what")
    // Each round settles the screen for at most half a second.
    Steps.settle(controller, maxMillis = 500)
  }
}
