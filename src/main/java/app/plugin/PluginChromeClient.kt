/*
 * Sends links that a page tries to open in a new window to the app's content navigation. The
 * focused link's URL is read synchronously, and the navigation then runs on a background
 * coroutine.
 */
package app.plugin

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.core.AppComponent
import app.content.navigation.ContentNavigation
import app.observe.CoroutineScopes
import e.d.a.b.c.q.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PluginChromeClient(
    private val host: AppComponent
): WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // If the view or its handler is null, no href is requested and no navigation happens.
        val hrefMessage = view?.handler?.run {
            obtainMessage()
        }
        // Fills the message data with the url of the focused link
        view?.requestFocusNodeHref(hrefMessage)
        hrefMessage?.data?.getString("url")?.let {
            d.V2(it)
        }?.let {  httpUrl ->
            GlobalScope.launch {
                withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
                    host.loginRepository.withContentView { onView ->
                        ContentNavigation(host.loginRepository.currentContent()).handleSelectOnExternalUrl(httpUrl, onView)
                    }
                }
            }
        }

        // The default WebChromeClient returns false, so no new window is created here.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }
}
