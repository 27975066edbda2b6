package app.article;

import app.article.detail.ArticleContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticleSourceSupplier extends Lambda implements Function0<e.e.a.a> {
    public final ArticleContext context;

    public ArticleSourceSupplier(ArticleContext articleContext) {
        super(0);
        this.context = articleContext;
    }

    @Override
    public final e.e.a.a invoke() {
        return this.context.getWebContentSource();
    }
}
