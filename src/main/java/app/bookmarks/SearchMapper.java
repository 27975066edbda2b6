/*
 * Converts each article row of a bookmark page into a cell item. It uses the channel context and
 * layout of the view model, which it reaches through the outer SearchTransform, so search results
 * and the plain list render alike.
 */
package app.bookmarks;

import app.article.detail.ArticleContext;
import app.article.model.ArticleWithProfiles;
import androidx.arch.core.util.Function;

/**
 * Maps a bookmarked article row to its cell item.
 */
public final class SearchMapper<I, O> implements Function {
    public final BookmarkViewModel.SearchTransform outer;

    @Override public final Object apply(Object it) {
        ArticleWithProfiles article = (ArticleWithProfiles) it;
        ArticleContext.Factory factory = ArticleContext.mapper;
        return ArticleContext.toCellItem(factory.createArticleContext(article, this.outer.viewModel.context),
                this.outer.viewModel.filter, null, 2, null);
    }

    public SearchMapper(BookmarkViewModel.SearchTransform $outer) {
        this.outer = $outer;
    }
}
