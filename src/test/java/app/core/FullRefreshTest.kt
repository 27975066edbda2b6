package app.core

import app.schedule.ScheduleCache
import app.taxonomy.TaxonomyCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    // Starts without state from earlier tests, so the full refresh runs after this sign-in.
    Steps.freshProcess()
    val controller = Steps.startSignedIn(server.backend)
    val component = controller.get().appComponent()
    // (an earlier refresh may end before the articles are in)
    BackgroundSteps.await("the full refresh with article 7005") {
      component.viewModels.lastRefreshTime != null && runBlocking { component.database.articleDao().getArticleDetailsById(7005) }.isNotEmpty()
    }
    val context = controller.get().applicationContext
    val db = component.database

    // Compared as parsed JSON, so formatting differences don't matter.
    assertEquals(server.backend.taxonomy, Json.parse(TaxonomyCache.forContext(context).file.readText()))
    // The schedule goes through write and parse so both sides hold the same JSON types.
    assertEquals(Json.parse(Json.write(server.backend.polls.scheduleFor("u-anna"))), Json.parse(ScheduleCache.create(context).file.readText()))
    // Compared as raw text: the cache keeps the server's body unchanged.
    assertEquals(server.backend.widgets, WidgetsCache.getInstance(context).file.readText())
    runBlocking {
      assertNotNull("no conversation c-2", db.conversationDao().findById("c-2"))
      assertTrue("no article 7005", db.articleDao().getArticleDetailsById(7005).isNotEmpty())
      // The people finder profiles are those of the main collection.
      val people = db.profileDao().getProfilesByCollectionId(db.profileCollectionDao().getMainCollection().id).map { it.uid }
      assertTrue(people.toString(), "u-clara" in people)
    }
  }
}

/** What the config turns off, the full refresh leaves out: no taxonomy, schedule or conversations fetched, and the cached widgets dropped. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FullRefreshSettingsTest {
  @get:Rule val server = StandInServerRule()

  @Suppress("UNCHECKED_CAST")
  @Test fun fullRefreshLeavesOutWhatTheConfigTurnsOff() {
    // The config is changed before the app starts, so the refresh after sign-in reads these flags.
    val config = (server.backend.config["app"] as Map<String, Any?>)["config"] as MutableMap<String, Any?>
    (config["general"] as MutableMap<String, Any?>).putAll(mapOf("enableSchedule" to false, "enableWidgets" to false, "enableTaxonomy" to false))
    (config["messenger"] as MutableMap<String, Any?>)["enabled"] = false
    Steps.freshProcess()
    // A widgets cache left from earlier, to show that the refresh deletes it rather than merely
    // not fetching.
    val widgets = WidgetsCache.getInstance(RuntimeEnvironment.getApplication()).file.apply { writeText("// from an earlier config") }
    val controller = Steps.startSignedIn(server.backend)
    val component = controller.get().appComponent()
    // Returns once lastRefreshTime is set, i.e. the refresh has ended.
    BackgroundSteps.await("the full refresh") { component.viewModels.lastRefreshTime }
    val context = controller.get().applicationContext

    assertFalse("widgets kept", widgets.exists())
    assertFalse("taxonomy fetched", TaxonomyCache.forContext(context).file.exists())
    assertFalse("schedule fetched", ScheduleCache.create(context).file.exists())
    assertNull("conversations fetched", runBlocking { component.database.conversationDao().findById("c-2") })
    // No flag turns articles off, so they still arrive.
    assertTrue("no article 7005", runBlocking { component.database.articleDao().getArticleDetailsById(7005) }.isNotEmpty())
  }
}

/** A step of the full refresh that fails (the widgets not served) is logged and the refresh goes on: the articles still arrive. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FullRefreshStepFailsTest {
  @get:Rule val server = StandInServerRule()

  @Test fun aFailedStepLeavesTheRestOfTheRefreshGoing() {
    // The server serves no widgets, so that step of the refresh fails.
    server.backend.widgets = null
    Steps.freshProcess()
    val controller = Steps.startSignedIn(server.backend)
    val component = controller.get().appComponent()
    // The refresh still ends, setting lastRefreshTime despite the failed step.
    BackgroundSteps.await("the full refresh") { component.viewModels.lastRefreshTime }
    assertTrue("no article 7005", runBlocking { component.database.articleDao().getArticleDetailsById(7005) }.isNotEmpty())
  }
}
