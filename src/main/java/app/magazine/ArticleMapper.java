/*
 * Turns each article with its profiles into a renderer for the magazine list. Along the way it
 * records the article's author id in the view model's pendingKeys so that AuthorFetchTrigger can
 * later sync those profiles.
 */
package app.magazine;

import app.article.detail.ArticleContext;
import app.article.model.ArticleWithProfiles;

public final class ArticleMapper<I, O> implements androidx.arch.core.util.Function<ArticleWithProfiles, Object> {
    public final MagazineViewModel viewModel;

    public ArticleMapper(MagazineViewModel magazineViewModel) {
        this.viewModel = magazineViewModel;
    }

    @Override // w.c.a.c.a
    public Object apply(ArticleWithProfiles obj) {
        ArticleWithProfiles articleWithProfiles = obj;
        // An article with a null author id adds nothing to pendingKeys, but it is still rendered.
        String authorId = articleWithProfiles.getArticle().getAuthorId();
        if (authorId != null) {
            this.viewModel.pendingKeys.add(authorId);
        }
        ArticleContext.Companion factory = ArticleContext.Companion;
        a0.v.c.h.b(articleWithProfiles, "articleWithSourceAndTags");
        // Builds an ArticleContext from the article and the view model's channelConfig, then asks
        // it for a renderer that uses the shared style helper and a null second argument.
        return factory.createFromArticle(articleWithProfiles, this.viewModel.channelConfig).createRenderer(this.viewModel.getStyleHelper(), null);
    }
}
