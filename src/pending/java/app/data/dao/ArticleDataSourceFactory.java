package app.data.dao;

import app.article.model.ArticleWithProfiles;

public class ArticleDataSourceFactory extends w.u.g.a<Integer, ArticleWithProfiles> {
    public final ArticleDaoImpl dao;
    public final w.w.s query;

    public ArticleDataSourceFactory(ArticleDaoImpl articleDaoImpl, w.w.s query) {
        this.dao = articleDaoImpl;
        this.query = query;
    }

    @Override
    public w.u.g a() {
        return new ArticleRowMapper(this, this.dao.database, this.query, true, "Tag", "Source", "Profile", "article");
    }
}
