/*
 * Creates a new comment paging source on each create() call, with every source sharing one dao and
 * one query.
 */
package app.data.dao;

import app.article.model.CommentThread;

@SuppressWarnings({"unchecked"})
public class CommentDataSourceFactory2 extends androidx.paging.DataSource.Factory<Integer, CommentThread> {
  public final CommentDao dao;

  public final androidx.room.RoomSQLiteQuery query;

  public CommentDataSourceFactory2(CommentDao dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public androidx.paging.DataSource create() {
    // Room invalidates the source when the Profile or comment table changes.
    return new CommentCursorMapper(this, dao.database, query, true, "Profile", "comment");
  }
}
