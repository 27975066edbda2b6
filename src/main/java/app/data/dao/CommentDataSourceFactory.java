/*
 * Creates a new CommentsWithProfilesQuery each time create is called. Every instance reuses the
 * one stored query and the owning DAO's database, and passes true with the table names Profile and
 * comment.
 */
package app.data.dao;

import app.article.model.CommentThread;

public class CommentDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, CommentThread> {
    public final CommentDao database;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource create() {
        return new CommentsWithProfilesQuery(this, database.database, query, true, "Profile", "comment");
    }

    public CommentDataSourceFactory(CommentDao database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
}
