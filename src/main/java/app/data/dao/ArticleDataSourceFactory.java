/*
 * Builds paged data sources of articles joined with their tags, sources and profiles, each bound
 * to the DAO and query held here.
 */
package app.data.dao;

import app.article.model.ArticleWithProfiles;

public class ArticleDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, ArticleWithProfiles> {
    public final ArticleDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ArticleDataSourceFactory(ArticleDaoImpl articleDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = articleDaoImpl;
        this.query = query;
    }

    @Override
    public androidx.paging.DataSource create() {
        // Passes true as the transaction flag and names four tables, so each source reads its
        // pages in a transaction and, like any Room LimitOffsetDataSource, is invalidated when any
        // of those tables changes.
        return new ArticleRowMapper(this, this.dao.__db, this.query, true, "Tag", "Source", "Profile", "article");
    }
}
