/*
 * Deletes rows through the shared deleteByWorkUuidQuery statement inside a transaction, using the
 * given string as its single argument, and returns Unit.
 */
package app.data.dao;

 public class ChannelDeleteCallable implements java.util.concurrent.Callable {
  public final String channelId;

  public final MessageDaoImpl database;

  public ChannelDeleteCallable( MessageDaoImpl database,  String channelId) {
    this.database = database;
    this.channelId = channelId;
  }

  @Override
   public Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.deleteByWorkUuidQuery.acquire();
    int _argIndex = 1;
    // A null value is bound as SQL NULL rather than skipped, so the placeholder is always filled.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    database.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.database.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database.database.endTransaction();
      // The statement goes back to the shared query even when the delete throws.
      database.deleteByWorkUuidQuery.release(_stmt);
    }
  }
}
