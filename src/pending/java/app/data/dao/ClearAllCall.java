package app.data.dao;

import java.util.concurrent.Callable;

public class ClearAllCall implements Callable<kotlin.Unit> {
  public final ConversationDao this$0;

  public ClearAllCall(final ConversationDao ConversationDao_this) {
    this.this$0 = ConversationDao_this;
  }

  @Override
  public kotlin.Unit call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.this$0.clearAllStatement.a();
    this.this$0.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.this$0.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      this.this$0.__db.endTransaction();
      this.this$0.clearAllStatement.c(_stmt);
    }
  }
}
