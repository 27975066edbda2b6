package app.data.dao;

import app.article.entity.Conversation2;

public class ConversationPagingSource extends w.u.g.a<Integer, Conversation2> {
  public final ConversationDaoImpl this$0;

  public final w.w.s statement;

  public ConversationPagingSource(final ConversationDaoImpl ConversationDaoImpl_this,
                                  final w.w.s _statement) {
    this.this$0 = ConversationDaoImpl_this;
    this.statement = _statement;
  }

  @Override
  public w.u.g a() {
    return new ConversationCursorList(ConversationPagingSource.this, this$0.__db, statement, true, "conversation");
  }
}
