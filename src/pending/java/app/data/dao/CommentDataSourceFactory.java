package app.data.dao;

import app.article.model.CommentThread;

public class CommentDataSourceFactory extends w.u.g.a<Integer, CommentThread> {
    public final CommentDao database;
    public final w.w.s query;

    @Override
    public w.u.g a() {
        return new CommentsWithProfilesQuery(this, database.database, query, true, "Profile", "comment");
    }

    public CommentDataSourceFactory(CommentDao database, w.w.s query) {
        this.database = database;
        this.query = query;
    }
}
