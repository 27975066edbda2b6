package app.core

import app.schedule.ScheduleCache
import app.taxonomy.TaxonomyCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BackgroundSteps
import standin.Json
import standin.StandInServerRule
import standin.Steps
import widgets.WidgetsCache

/** The full refresh after sign-in brings the server's taxonomy, schedule, widgets, conversations, articles and people finder profiles into the app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FullRefreshTest {
  @get:Rule val server = StandInServerRule()

  @Test fun fullRefreshReachesEachPartOfTheServer() {
    BackgroundSteps.freshDevice()
    BackgroundSteps.wizardCompleted(server.backend)
    val controller = Steps.startSignedIn()
    val component = controller.get().appComponent()
    BackgroundSteps.await("the full refresh") { component.viewModels.lastRefreshTime }
    val context = controller.get().applicationContext
    val db = component.database

    assertEquals(server.backend.taxonomy, Json.parse(TaxonomyCache.forContext(context).file.readText()))
    assertEquals(server.backend.schedule, Json.parse(ScheduleCache.create(context).file.readText()))
    assertEquals(server.backend.widgets, WidgetsCache.getInstance(context).file.readText())
    runBlocking {
      assertNotNull("no conversation c-2", db.conversationDao().findById("c-2"))
      assertTrue("no article 7005", db.articleDao().getArticleDetailsById(7005).isNotEmpty())
      val people = db.profileDao().getProfilesByCollectionId(db.profileCollectionDao().getMainCollection().id).map { it.uid }
      assertTrue(people.toString(), "u-clara" in people)
    }
  }
}
