package analytics

import app.core.appComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BackgroundSteps
import standin.StandInServerRule
import standin.Steps

/** A tapped push is saved to the sync queue (online state filled in); a failed send keeps it, the next sync sends it to inbox.py and empties the queue. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AnalyticsSyncTest {
  @get:Rule val server = StandInServerRule()

  @Test fun pushClickIsQueuedKeptOnAFailedSendAndSentByTheNextSync() {
    val controller = Steps.startSignedIn(server.backend)
    val component = controller.get().appComponent()
    fun queued() = runBlocking { component.database.analyticsEventDao().getEvents(50) }.map { it.jsonValue }
    // Counts events already queued after sign-in, so later counts compare against that number, not
    // zero.
    val before = queued().size

    BackgroundSteps.push(mapOf("title" to "News", "message" to "Read this", "google.message_id" to "m-42"))
    val notification = BackgroundSteps.await("the push's notification") { BackgroundSteps.notifications().lastOrNull() }
    server.server.close() // the server is unreachable
    BackgroundSteps.tap(controller, notification)
    val event = BackgroundSteps.await("the push click in the queue") { queued().firstOrNull { "push_clicked" in it } }
    // Checks only that the online field is filled in, as 1 or 0; its value is not asserted.
    assertTrue(event, "\"online\": 1" in event || "\"online\": 0" in event)

    runBlocking { component.viewModels.syncProfile() }
    // The failed send keeps the event: the queue holds one more event than before, and the inbox
    // has no push click.
    assertEquals(before + 1, queued().size)
    assertTrue(server.backend.inbox.none { it["type"] == "push_clicked" })

    server.server.start() // reachable again
    runBlocking { component.viewModels.syncProfile() }
    // Once a sync succeeds, the whole queue is empty, including events queued before the push.
    assertEquals(emptyList<String>(), queued())
    val sent = server.backend.inbox.single { it["type"] == "push_clicked" }
    // msg carries the push's google.message_id.
    assertEquals("m-42", sent["msg"])
  }
}
