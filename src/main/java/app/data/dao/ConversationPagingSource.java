/*
 * Paging factory that builds a new ConversationCursorList each time paging asks for a data source.
 * Every list it creates shares this factory's bound query, runs in a transaction and watches the
 * conversation table for invalidation.
 */
package app.data.dao;

import app.article.entity.Conversation2;

public class ConversationPagingSource extends androidx.paging.DataSource.Factory<Integer, Conversation2> {
  public final ConversationDaoImpl this$0;

  public final androidx.room.RoomSQLiteQuery statement;

  public ConversationPagingSource(final ConversationDaoImpl ConversationDaoImpl_this,
                                  final androidx.room.RoomSQLiteQuery _statement) {
    this.this$0 = ConversationDaoImpl_this;
    this.statement = _statement;
  }

  @Override
  public androidx.paging.DataSource create() {
    // The true flag runs each page query in a transaction. The conversation table name is the one
    // whose changes invalidate the created source.
    return new ConversationCursorList(ConversationPagingSource.this, this$0.database, statement, true, "conversation");
  }
}
