package com.renmetix.androidcore.content.article

import android.util.Base64
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** Opening an article (its universal link) shows ArticleDetailFragment with the article's HTML, rendered by the Pebble template, in the web view. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ArticleDetailTest {
  @get:Rule val server = StandInServerRule()

  @Test fun articleLinkOpensTheArticleRenderedInTheWebView() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    val controller = Steps.startSignedIn(server.backend)
    ArticleSteps.openLink(controller, ArticleSteps.articleLink(7001))
    val fragment = ArticleSteps.shown(controller, ArticleDetailFragment::class.java)
    assertNotNull("no article detail:\n" + ScreenDump.of(controller.get()), fragment)
    var html: String? = null
    assertTrue("no HTML in the web view", Steps.waitFor(controller) {
      // The shadow keeps the last loadData call; base64 data is decoded first, so the checks below
      // see plain HTML whichever encoding was used.
      html = fragment!!.webView?.let { shadowOf(it).lastLoadData }
        ?.let { if (it.encoding == "base64") String(Base64.decode(it.data, Base64.DEFAULT)) else it.data }
      html != null
    })
    println(html)
    // The rendered HTML is the failure message, so a mismatch shows what was actually loaded.
    assertTrue(html!!, html!!.contains("New library opens its doors"))
    assertTrue("no author byline", html!!.contains("Anna Berger"))
  }
}
