/*
 * Deferred builder of the script bridge for an article web view. Each invoke creates a new
 * ArticleScriptBridge with the Android context and a MediaOpenHandler, which reads the web view
 * held here to find the article and navigate.
 */
package app.article;

import android.content.Context;

import com.renmetix.androidcore.content.article.ArticleWebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaHandlerFactory extends Lambda<ArticleScriptBridge> implements Function0<ArticleScriptBridge> {
    public final Context context;
    public final ArticleWebView webView;

    public MediaHandlerFactory(ArticleWebView articleWebView, Context context2) {
        super(0);
        this.webView = articleWebView;
        this.context = context2;
    }

    @Override
    public final ArticleScriptBridge invoke() {
        return new ArticleScriptBridge(this.context, new MediaOpenHandler(this));
    }
}
