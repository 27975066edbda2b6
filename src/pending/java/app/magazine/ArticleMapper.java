package app.magazine;

import app.article.detail.ArticleContext;
import app.article.model.ArticleWithProfiles;

public final class ArticleMapper<I, O> implements androidx.arch.core.util.Function {
    public final MagazineViewModel viewModel;

    public ArticleMapper(MagazineViewModel magazineViewModel) {
        this.viewModel = magazineViewModel;
    }

    @Override // w.c.a.c.a
    public Object apply(Object obj) {
        ArticleWithProfiles articleWithProfiles = (ArticleWithProfiles) obj;
        String authorId = articleWithProfiles.getArticle().getAuthorId();
        if (authorId != null) {
            this.viewModel.pendingKeys.add(authorId);
        }
        ArticleContext.Factory factory = ArticleContext.mapper;
        a0.v.c.h.b(articleWithProfiles, "articleWithSourceAndTags");
        return ArticleContext.withStyleHelper(factory.createFromArticle(articleWithProfiles, this.viewModel.channelConfig), this.viewModel.styleHelper, null, 2, null);
    }
}
