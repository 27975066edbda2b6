package app.download.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.renmetix.androidcore.content.article.ArticleWebView
import org.junit.Assert.assertArrayEquals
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
import standin.DownloadSteps
import standin.StandInServer
import standin.StandInServerRule
import standin.Steps
import java.io.File

/** A document link tapped in an article downloads the file (DownloadFileWorker through WorkManager); tapped again, DocumentOpenJob opens that file. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DownloadFileWorkerTest {
  @get:Rule val server = StandInServerRule()

  @Test fun documentLinkDownloadsTheFileThatTheNextTapOpens() {
    // Set up before the app starts.
    DownloadSteps.freshDeviceOnWifi()
    val controller = Steps.startSignedIn(server.backend)
    val fragment = ArticleSteps.openArticle(controller, 7004)
    var webView: ArticleWebView? = null
    // Waits for both the web view and the link in its page; the web view is kept for the taps.
    val link = BackgroundSteps.await("the document link in the article") {
      fragment.webView?.also { webView = it }?.let { DownloadSteps.link(it, "o4c-cached-file://") }
    }
    DownloadSteps.tapLink(webView!!, link)

    val documents = File(controller.get().cacheDir, "documents")
    // The first non-empty file in the documents folder, so a file still empty does not count.
    val file = BackgroundSteps.await("the downloaded file") { documents.listFiles()?.firstOrNull { it.length() > 0 } }
    // The saved bytes must equal the server's file exactly.
    assertArrayEquals(File(StandInServer.defaultDataDir(), "files/timetable.pdf").readBytes(), file.readBytes())
    // Waits for the completion notice, so the second tap finds the download finished.
    BackgroundSteps.await("the download's completion notice") {
      shadowOf(controller.get().getSystemService(NotificationManager::class.java)).allNotifications
        .firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Download completed" }
    }

    // The same link tapped again now opens the stored file instead of downloading.
    DownloadSteps.tapLink(webView!!, link)
    val opened = BackgroundSteps.await("the document opened") { shadowOf(controller.get()).nextStartedActivity }
    assertEquals(Intent.ACTION_VIEW, opened.action)
    // The file is handed out as a content URI with read permission granted.
    assertEquals("content", opened.data?.scheme)
    assertEquals(file.name, opened.data?.lastPathSegment)
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
  }
}
