/*
 * Maps each database row, an article with its profiles, to a grid cell for the search list. Along
 * the way it records the article's author id in the view model's pending set, so that
 * AuthorSyncTransform can later spot authors not yet synced.
 */
package app.search;

import a0.v.c.h;

import app.article.detail.ArticleContext;
import app.article.model.ArticleWithProfiles;

public final class ArticleMapper<I, O> implements androidx.arch.core.util.Function {
    public final ArticleListViewModel viewModel;

    public ArticleMapper(ArticleListViewModel articleListViewModel) {
        this.viewModel = articleListViewModel;
    }

    @Override
    public Object apply(Object obj) {
        ArticleWithProfiles articleWithProfiles = (ArticleWithProfiles) obj;
        String authorId = articleWithProfiles.getArticle().getAuthorId();
        // Articles without an author add nothing, and a repeated author id leaves the set
        // unchanged.
        if (authorId != null) {
            this.viewModel.pendingAuthorIds.add(authorId);
        }
        ArticleContext.Factory factory = ArticleContext.FACTORY;
        h.b(articleWithProfiles, "articleWithSourceAndTags");
        return ArticleContext.toCellItem(factory.createFromArticle(articleWithProfiles, this.viewModel.sessionContext), this.viewModel.searchParams, null, 2, null);
    }
}
