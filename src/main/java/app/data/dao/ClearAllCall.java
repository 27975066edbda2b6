/*
 * Runs ConversationDao's shared deleteOrphanProfiles statement once, with no arguments bound,
 * inside a transaction and returns Unit.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import java.util.concurrent.Callable;

public class ClearAllCall implements Callable<kotlin.Unit> {
  public final ConversationDao this$0;

  public ClearAllCall(final ConversationDao ConversationDao_this) {
    this.this$0 = ConversationDao_this;
  }

  @Override
  public kotlin.Unit call() {
    // The shared statement is acquired before the transaction opens. It is released in finally
    // after endTransaction, so it goes back for reuse even if the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.this$0.deleteOrphanProfiles.acquire();
    this.this$0.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.this$0.database.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      this.this$0.database.endTransaction();
      this.this$0.deleteOrphanProfiles.release(_stmt);
    }
  }
}
