/*
 * Runs ConversationDao's shared deleteCollectionProfiles statement with one long bound as its only
 * argument, inside a transaction, and returns Unit.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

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
    // The shared statement is bound before the transaction opens. It stays acquired until the
    // finally block releases it, even if the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.this$0.deleteCollectionProfiles.acquire();
    long _tmp = this.conversationId;
    // Index 1 is the statement's only placeholder, and it takes conversationId.
    _stmt.bindLong(1, _tmp);
    this.this$0.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.this$0.database.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      this.this$0.database.endTransaction();
      // Inlined release of the shared statement
      this.this$0.deleteCollectionProfiles.release(_stmt);
    }
  }
}
