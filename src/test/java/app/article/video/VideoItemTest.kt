package app.article.video

import android.util.Base64
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.StandInServerRule
import standin.Steps

/** An article's video item (VideoElement) is played in its page: the rendered HTML holds a video element with controls on the video's source, sized to its aspect ratio. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoItemTest {
  @get:Rule val server = StandInServerRule()

  @Test fun anArticlesVideoIsPlayedInItsPage() {
    // Set before the app starts, so the article is served with this video: 1280 by 720.
    server.backend.article(7006)!!["media"] = listOf(mapOf("type" to "video", "url" to "https://images.example/files/clip.mp4", "w" to 1280, "h" to 720))
    val controller = Steps.startSignedIn(server.backend)
    val webView = ArticleSteps.openArticle(controller, 7006).webView ?: error("no web view")
    var html = ""
    Steps.waitFor(controller) {
      // The page is loaded as base64 data, so it is decoded; empty until the page has loaded.
      html = shadowOf(webView).lastLoadData?.let { String(Base64.decode(it.data, Base64.DEFAULT)) }.orEmpty()
      html.isNotEmpty()
    }
    // The attribute order is not fixed, so either order is accepted.
    assertTrue(html, Regex("<video[^>]*src=\"https://images.example/files/clip.mp4\"[^>]*controls").containsMatchIn(html) ||
      Regex("<video[^>]*controls[^>]*src=\"https://images.example/files/clip.mp4\"").containsMatchIn(html))
    // 720 / 1280 = 56.25%, shown as 56%.
    assertTrue(html, "padding-top: 56%" in html)
  }
}
