package com.renmetix.androidcore.content.notificationscenter

import androidx.lifecycle.ViewModelProvider
import app.article.detail.ChannelContext
import app.conversation.profile.ResolvedContext
import com.renmetix.androidcore.content.article.ArticleDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.PeopleSteps
import standin.ReporterSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.tab

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationCenterTest {
  @get:Rule val server = StandInServerRule()

  /**
   * The notifications tab opens the centre as the first commit builds it (its screen model for the tab's channel over a
   * placeholder container: the code builds no list rows); an entry's link ("article|channel") opens that article from it.
   */
  @Test fun notificationsTabShowsTheCentreAndAnEntryOpensItsArticle() {
    // The notifications tab is added at index 4 before the app starts, so the config the app reads
    // includes it.
    ReporterSteps.tab(server.backend, 4, "notifications", "tab.notifications", mapOf("parent" to "news"))
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, 4)
    var centre: NotificationCenterFragment? = null
    // The fragment is captured inside the predicate, because the wait only returns whether it was
    // found.
    Steps.waitFor(controller) { ArticleSteps.shown(controller, NotificationCenterFragment::class.java).also { centre = it } != null }
    val model = ViewModelProvider(centre ?: error("no notifications centre:\n" + ScreenDump.of(controller.get())))[ResolvedContext::class.java]
    // 101 is the channel of the link used below ("article|channel" = "7001|101").
    assertEquals(101L, (model.destination as ChannelContext).channel.id)

    val view = centre!!.requireView()
    // This is launched rather than run inline. The main looper only runs it while the wait below
    // settles the screen.
    GlobalScope.launch(Dispatchers.Main) { PeopleSteps.navigation(controller).handleSelectOnNotificationLink("7001|101", view) }
    assertTrue("no article:\n" + ScreenDump.of(controller.get()), Steps.waitFor(controller) { ArticleSteps.shown(controller, ArticleDetailFragment::class.java) != null })
    // A web view shows that the article detail built its content, not just its fragment.
    assertNotNull(ArticleSteps.shown(controller, ArticleDetailFragment::class.java)!!.webView)
  }
}
