/*
 * A WebView that loads an inline plugin page described by InlinePluginParams, with JavaScript,
 * zoom without on-screen controls, and multiple windows enabled. setParams decides whether new
 * params need a page load, then sends an optional custom user agent and either an auth header or
 * device-id headers. setRefresh reloads the params already stored. The refreshing, initialized and
 * forceReload flags carry that state between calls.
 */
package com.renmetix.androidcore.engine.plugin

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.client.Checksums
import app.plugin.ContainerType
import app.plugin.InlinePluginParams

class PluginWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):WebView(context, attrs, defStyleAttr) {

        init {
            settings.run {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                setSupportMultipleWindows(true)
            }
        }


    private var params:InlinePluginParams? = null
    var refreshing = false
    var initialized = false
    var forceReload = false

    /**
     * Joins the segments with "/", giving for example
     * "Platform:android/CV:3.0.0/.../Container:<value>/Device:phone". The container falls back to
     * the POPUP value when params or their container are null.
     */
    private fun getCustomUserAgentString():String {
        return arrayOf(
                "Platform:android",
                "CV:3.0.0",
                "Vendor:ExampleCo",
                "Browser:ChromeWebView",
                "Container:" + (params?.container?.value ?: ContainerType.POPUP.value),
                "Device:phone").joinToString("/")
    }

    fun setParams(params:InlinePluginParams?) {
        // The != check uses equals, so params equal to the stored ones are ignored unless a
        // refresh is running or the previous params set refreshOnFocus.
        if(refreshing || params != this.params || forceReload) {
                if(params != null) {
                    // Captured before the stored params are replaced, so the URL check below
                    // compares the old URL with the new one.
                    val previousUrl = this.params?.url
                    this.params = params
                    forceReload = params.refreshOnFocus

                    // Loading is skipped only when the view shows a URL other than params.url, the
                    // stored URL did not change, and neither refreshing nor refreshOnFocus
                    // applies. An example is the user having navigated within the page.
                    if (url == null || url == params.url || previousUrl != params.url || refreshing || forceReload) {
                        // the user agent identifies the app and the container to the page
                        if (params.useCustomUserAgent) {
                            // When useCustomUserAgent is false, the user agent is left unchanged,
                            // so one set by earlier params stays in place.
                            settings.userAgentString = getCustomUserAgentString()
                        }

                        // auth token header when available, otherwise the device id with its salted hash
                        val headers = params.accessToken?.let {
                            mapOf("x-iz-auth-token-user" to it)
                        } ?: kotlin.run {
                            if (params.sendUdid) {
                                params.udid?.let { udid ->
                                    val salt = "UDID_SALT_PLACEHOLDER"
                                    val hash = Checksums.hash(udid + salt)
                                    mapOf("udid" to udid, "didu" to hash)
                                }
                            } else { null }
                        }

                        loadUrl(params.url, headers)
                    }
                }


        }
    }

    /**
     * The first call only marks the view initialized. Later calls reload the stored params with
     * refreshing set, which passes both checks in setParams.
     */
    fun setRefresh(v:Any?) {
        if(initialized) {
            refreshing = true
            params?.let { setParams(it) }
            refreshing = false
        }
        initialized = true
    }
}
