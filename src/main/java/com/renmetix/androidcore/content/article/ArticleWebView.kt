/*
 * A WebView for article HTML. It routes resource loading through a LocalResourceClient that is
 * given the cache directory. It turns on JavaScript and exposes an ArticleScriptBridge to page
 * scripts under the name "bridge". Callers supply the article context, the HTML and a scroll
 * position. The context reaches the client only through a weak reference. On detach, it drops the
 * context, removes the client and clears Glide's memory cache.
 */
package com.renmetix.androidcore.content.article

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.webkit.WebView
import app.article.ArticleScriptBridge
import app.article.LocalResourceClient
import app.article.MediaHandlerFactory
import app.article.detail.ArticleContext
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {
    /**
     * Kept as a field so setArticleContext can reach its callback later.
     */
    private val webViewClient: LocalResourceClient =
        LocalResourceClient(context, context.cacheDir)

    /**
     * The factory runs once, on the first read of jsBridgeMessageHandler, and init makes that
     * read.
     */
    private val jsBridgeHandler = lazy(MediaHandlerFactory(this, context))

    private val jsBridgeMessageHandler: ArticleScriptBridge by jsBridgeHandler

    /**
     * Runs after the fields declared above it, so the client and the lazy bridge already exist
     * here.
     */
    init {
        setWebViewClient(webViewClient)
        settings.javaScriptEnabled = true
        addJavascriptInterface(jsBridgeMessageHandler, "bridge")
    }

    private var articleContext: ArticleContext? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        articleContext = null
        setWebViewClient(null)
        Glide.get(context).clearMemory()

    }

    fun setArticleContext(model: ArticleContext?) {
        articleContext = model

        if (model != null) {
            // A weak reference keeps the client from holding the model alive; passing null clears
            // the current reference instead of replacing it.
            webViewClient.callback = WeakReference(model)
        } else {
            webViewClient.callback?.clear()
        }
    }

    fun setHtml(html: String?) {

        if (html != null)  {
            // The UTF-8 bytes are sent base64-encoded with encoding "base64", so characters such
            // as '#' or '%' in the markup are not read as URL syntax; null leaves the current page
            // in place.
            loadData(Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING), "text/html","base64" )
        }
    }

    fun setScrollPosition(posY: Int?) {
        if (posY != null) {
            // After 200 ms, post applies the offset on the view's UI thread; posY 640 yields
            // scrollY 640, and null does nothing.
            GlobalScope.launch {

                delay(200)
                this@ArticleWebView.run {
                    post { scrollY = posY }
                }

            }
        }
    }

    /** The article shown, as Java callers read it. */
    fun getArticleContext(): ArticleContext? = articleContext
}
