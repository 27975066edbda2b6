package app.article

import app.core.appComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.StandInServerRule
import standin.Steps

/** Leaving an opened article queues its read event ("view", with the article), which the next sync sends to inbox.py. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SendViewEventTest {
  @get:Rule val server = StandInServerRule()

  @Test fun leavingAnArticleSendsItsViewEvent() {
    val controller = Steps.startSignedIn(server.backend)
    ArticleSteps.openArticle(controller, 7001)
    // Pausing the activity is how the test leaves the article; the view event is queued only after
    // this.
    controller.pause()
    val component = controller.get().appComponent()
    // Wait until the event is in the local database, or the sync below could run first and send an
    // inbox without it.
    Steps.waitFor(controller) { runBlocking { component.database.analyticsEventDao().getEvents(50) }.any { "\"view\"" in it.jsonValue } }
    runBlocking { component.viewModels.syncProfile() }

    val view = server.backend.inbox.single { it["type"] == "view" }
    assertEquals("ArticleDetail", view["renderer"])
    // The event carries exactly one child, the article; its id may parse as any Number, hence the
    // Long conversion.
    assertEquals(7001L, ((view["children"] as List<*>).single() as Map<*, *>)["id"].let { (it as Number).toLong() })
  }
}
