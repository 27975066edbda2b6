package app.data.dao;

import app.article.model.CommentThread;

@SuppressWarnings({"unchecked"})
public class CommentDataSourceFactory2 extends w.u.g.a<Integer, CommentThread> {
  public final CommentDao dao;

  public final w.w.s query;

  public CommentDataSourceFactory2(CommentDao dao, w.w.s query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public w.u.g a() {
    return new CommentCursorMapper(this, dao.__db, query, true, "Profile", "comment");
  }
}
