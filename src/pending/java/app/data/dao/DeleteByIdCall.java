package app.data.dao;

import java.util.concurrent.Callable;

public class DeleteByIdCall implements Callable<kotlin.Unit> {
  public final ConversationDao this$0;

  public final long conversationId;

  public DeleteByIdCall(final ConversationDao ConversationDao_this,
                        final long _conversationId) {
    this.this$0 = ConversationDao_this;
    this.conversationId = _conversationId;
  }

  @Override
  public kotlin.Unit call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.this$0.deleteByIdStatement.a();
    long _tmp = this.conversationId;
    _stmt.bindLong(1, _tmp);
    this.this$0.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.this$0.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      this.this$0.__db.endTransaction();
      // Inlined release of the shared statement
      if (_stmt == this.this$0.deleteByIdStatement.c) {
        this.this$0.deleteByIdStatement.a.set(false);
      }
    }
  }
}
