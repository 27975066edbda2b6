/*
 * Handles WebView navigation and HTTP errors for plugin pages. A link whose host is in
 * AppConfig.trustedHosts is taken out of the WebView and passed to ContentNavigation on a launched
 * coroutine. Every other link loads in the WebView as usual. HTTP error responses are logged and
 * handed to the callback given at construction.
 */
package app.plugin

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.AppComponent
import app.core.AppConfig
import app.observe.CoroutineScopes
import app.content.navigation.ContentNavigation
import e.d.a.b.c.q.d
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class PluginWebViewClient(
    private val host: AppComponent,
    private val onErrorResponse: (WebResourceResponse) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val link = d.V2(request.url.toString())
        // A null result from d.V2 or a host outside the trusted set falls through to false.
        return if (link != null && link.host in AppConfig.trustedHosts) {
            // links to the app's own domains are opened in the app instead of the web view
            GlobalScope.launch {
                withContext(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
                    host.loginRepository.withContentView { onView ->
                        ContentNavigation(host.loginRepository.currentContent()).handleSelectOnExternalUrl(link, onView)
                    }
                }
            }
            // This returns at once, before the launched coroutine runs, so the WebView drops this
            // load while the navigation happens asynchronously.
            true
        } else
            // don't override the url and let the default mechanism run
            false
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (errorResponse != null) {
            Log.e("PluginWebViewClient", "HttpError: ${errorResponse.statusCode}")
            // A null response skips the log and the callback, but the superclass handler below
            // still runs in both cases.
            onErrorResponse(errorResponse)
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }
}
