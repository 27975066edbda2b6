/*
 * Lazy supplier of the Pebble engine for an article page: invoking it returns whatever engine the
 * article context exposes through getNetwork. ArticleDetailPage wraps it in a lazy, so it runs
 * once per page.
 */
package app.article;

import app.article.detail.ArticleContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticleSourceSupplier extends Lambda<com.mitchellbosecke.pebble.PebbleEngine> implements Function0<com.mitchellbosecke.pebble.PebbleEngine> {
    public final ArticleContext context;

    public ArticleSourceSupplier(ArticleContext articleContext) {
        super(0);
        this.context = articleContext;
    }

    @Override
    public final com.mitchellbosecke.pebble.PebbleEngine invoke() {
        return this.context.getNetwork();
    }
}
