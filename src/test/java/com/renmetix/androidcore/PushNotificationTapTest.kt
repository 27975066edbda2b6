package com.renmetix.androidcore

import com.renmetix.androidcore.content.article.ArticleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.BackgroundSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** Tapping a push's notification opens CoreActivity with pushNotificationTag and shows the article the push links to. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PushNotificationTapTest {
  @get:Rule val server = StandInServerRule()

  @Test fun tappedPushOpensItsArticle() {
    BackgroundSteps.wizardCompleted(server.backend)
    val controller = Steps.startSignedIn()
    BackgroundSteps.push(mapOf("title" to "Library", "message" to "New library opens", "url" to ArticleSteps.articleLink(7001)))
    val notification = BackgroundSteps.await("the push's notification") { BackgroundSteps.notifications().lastOrNull() }
    assertEquals("default", shadowOf(notification.contentIntent).savedIntent.getStringExtra("pushNotificationTag"))
    BackgroundSteps.tap(controller, notification)
    var fragment: ArticleDetailFragment? = null
    ArticleSteps.waitFor(controller) { ArticleSteps.shown(controller, ArticleDetailFragment::class.java)?.also { fragment = it }?.let { runCatching { it.viewModel }.isSuccess } == true }
    assertEquals(ScreenDump.of(controller.get()), 7001L, fragment?.viewModel?.context?.article?.id)
  }
}
