package app.article

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.StandInServerRule
import standin.Steps
import java.io.File

/**
 * The links in an article's page, as its web view client (LocalResourceClient) takes them: a plain link opens outside the app
 * (ExternalLinkOpener), an external-link one through the app's browser (UrlOpenJob), a downloaded document in a viewer
 * (DocumentOpenJob); and the page's local resources (an icon) are answered by the app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ArticleLinksTest {
  @get:Rule val server = StandInServerRule()

  @Test fun linksInAnArticleOpenAndItsLocalResourcesAreServed() {
    val controller = Steps.startSignedIn(server.backend)
    val webView: WebView = ArticleSteps.openArticle(controller, 7004).webView ?: error("no web view")
    val client = shadowOf(webView).webViewClient as LocalResourceClient
    val app = shadowOf(RuntimeEnvironment.getApplication())
    fun opened(url: String, maxMillis: Long = 15_000): Intent? {
      // Drains activities started earlier so the wait below sees only one started by this link.
      while (app.nextStartedActivity != null) Unit
      client.shouldOverrideUrlLoading(webView, url)
      var intent: Intent? = null
      // Returns null if nothing starts within maxMillis; the cases expected to open nothing pass 3
      // seconds to keep the test short.
      Steps.waitFor(controller, maxMillis) { app.nextStartedActivity.also { intent = it } != null }
      return intent
    }

    // a local resource: the icon the page asks for, drawn by the app
    val icon: WebResourceResponse = client.shouldInterceptRequest(webView, "o4c-icon://?name=info&color=1d5c8c")!!
    assertEquals("image/png", icon.mimeType)
    assertNotNull("not an image", BitmapFactory.decodeStream(icon.data))

    // a link that no app on the device handles opens nothing
    assertNull(opened("geo:52.37,4.89", 3_000))

    // a mail link: the system's mail app
    val mail = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:press@example.org"))
    // Registers a handler for mailto; with no app to take the link, it would open nothing, like
    // geo.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(mail,
      ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.mail"; name = "Compose" } })
    assertEquals(Uri.parse("mailto:press@example.org"), opened("mailto:press@example.org")?.data)

    // an external link: opened in the browser
    assertEquals(Uri.parse("https://www.example.org/page"), opened("o4c-external-link://?url=https%3A%2F%2Fwww.example.org%2Fpage")?.data)

    // a document that the download has left in the cache: opened in a viewer through the app's FileProvider
    val document = File(RuntimeEnvironment.getApplication().cacheDir, "documents/Timetable_timetable.pdf")
    // The cached name is the title, an underscore and the URL's file name: Timetable + _ +
    // timetable.pdf.
    document.parentFile!!.mkdirs()
    document.writeBytes(File("stubs/test/data/files/timetable.pdf").readBytes())
    val view = opened(CachedUrlScheme.cachedFileUrl("https%3A%2F%2Fimages.example%2Ffiles%2Ftimetable.pdf", "pdf", "Timetable", null))
    assertEquals(Intent.ACTION_VIEW, view?.action)
    // The content URI path mirrors cacheDir/documents, so the FileProvider has to expose that
    // folder.
    assertEquals("content://com.example.newsreader.fileprovider/documents/Timetable_timetable.pdf", view?.data.toString())
    assertEquals("application/pdf", view?.type)
    // a document name that leads out of the documents folder (to a camera image) opens nothing
    File(document.parentFile!!.parentFile, "images/shot.pdf").apply { parentFile!!.mkdirs(); writeBytes(document.readBytes()) }
    // Timetable_ must exist as a folder so documents/Timetable_/../../images/shot.pdf really
    // reaches cacheDir/images/shot.pdf; even so, it must open nothing.
    File(document.parentFile, "Timetable_").mkdirs()
    assertNull(opened(CachedUrlScheme.cachedFileUrl("https%3A%2F%2Fimages.example%2Ffiles%2Ftimetable.pdf", "pdf", "Timetable", "/../../images/shot.pdf"), 3_000))
    // Lets pending work finish before the test ends.
    Steps.settle(controller)
  }
}
