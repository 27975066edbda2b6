// Launcher plumbing (test scope): the device's part in document downloads: an unmetered (Wi-Fi) network, a link tapped in the article's web view.
package standin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Base64
import com.renmetix.androidcore.content.article.ArticleWebView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

object DownloadSteps {
  /** The device is on Wi-Fi (unmetered: documents download at once), connected and validated as [Steps.freshProcess] makes it. */
  fun freshDeviceOnWifi() {
    AppStart.deviceId()
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(manager).setActiveNetworkInfo(
      ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    Steps.freshProcess()
  }

  /** The HTML last loaded into [webView] (decoded). */
  fun html(webView: ArticleWebView): String? = shadowOf(webView).lastLoadData
    ?.let { if (it.encoding == "base64") String(Base64.decode(it.data, Base64.DEFAULT)) else it.data }

  /** The first link in [webView]'s HTML whose href starts with [scheme] (entities decoded). */
  fun link(webView: ArticleWebView, scheme: String): String? =
    Regex("href=\"($scheme[^\"]*)\"").find(html(webView).orEmpty())?.groupValues?.get(1)?.replace("&amp;", "&")

  /** Taps [url] in [webView]: the web view hands it to its client, as a tapped link does. */
  fun tapLink(webView: ArticleWebView, url: String) {
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
  }
}
