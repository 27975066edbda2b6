package app.article

import android.util.Base64
import com.renmetix.androidcore.content.mediaviewer.MediaViewerFragment
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ArticleScriptBridgeTest {
  @get:Rule val server = StandInServerRule()

  /**
   * The article page's web view has the app's script bridge and the widgets script the server serves (WebView runs
   * no script here: the page's HTML and the web client's answer stand for it); a media click from the page opens the media viewer.
   */
  @Test fun pageGetsBridgeAndWidgetsAndMediaClickOpensTheViewer() {
    // The widget is added to article 7001 before sign-in, so the opened page includes it.
    @Suppress("UNCHECKED_CAST")
    (server.backend.article(7001)!!["media"] as MutableList<Any?>).add(mapOf("id" to 2, "type" to "o4c-widget", "url" to "https://platform.example/widgets/poll", "meta" to mapOf("title" to "Library poll")))
    val controller = Steps.startSignedIn(server.backend)
    // Waits until HTML has been loaded into the web view, not just until the web view exists.
    val web = ArticleSteps.openArticle(controller, 7001).let { f -> Steps.waitFor(controller) { f.webView?.let { shadowOf(it).lastLoadData } != null }; f.webView!! }
    // The loaded content is Base64-encoded, so it is decoded before searching it.
    val html = shadowOf(web).lastLoadData.let { String(Base64.decode(it.data, Base64.DEFAULT)) }
    val widgetsUrl = Regex("src=\"([^\"]*widgets\\.js)\"").find(html)?.groupValues?.get(1) ?: error("no widgets.js in the page:\n$html")
    var widgets: String? = null
    // The script may still be downloading, so the test keeps asking the client until a non-empty
    // answer arrives.
    assertTrue("widgets.js not served to the page", Steps.waitFor(controller) {
      widgets = shadowOf(web).webViewClient.shouldInterceptRequest(web, widgetsUrl)?.data?.reader()?.readText()
      !widgets.isNullOrEmpty()
    })
    // The page must get exactly the script the server serves.
    assertEquals(server.backend.widgets, widgets)

    val bridge = shadowOf(web).getJavascriptInterface("bridge") as ArticleScriptBridge
    // Sends the JSON a page would post; the media item id is a string here.
    bridge.postMessage("{\"type\":\"mediaItemClicked\",\"mediaItemId\":\"1\"}")
    Steps.settle(controller)
    assertNotNull("no media viewer:\n" + ScreenDump.of(controller.get()), ArticleSteps.shown(controller, MediaViewerFragment::class.java))
  }
}
