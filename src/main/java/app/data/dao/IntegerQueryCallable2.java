/*
 * Runs a one-column query inside a transaction and returns the first row's value as an Integer, or
 * null. The query is released in finalize, so the same instance can be called more than once.
 */
package app.data.dao;

 public class IntegerQueryCallable2 implements java.util.concurrent.Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDaoImpl database;

  public IntegerQueryCallable2( ConversationDaoImpl database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public void finalize() {
    this.query.release();
  }

  @Override
   public Object call() {
    database.database.beginTransaction();
    try {
      final androidx.room.RoomSQLiteQuery temp = query;
      final android.database.Cursor c = androidx.room.util.DBUtil.query(database.database, temp, false, null);
      try {
        final java.lang.Integer _result;
        if(c.moveToFirst()) {
          // Checked with isNull first so a NULL cell becomes null instead of the number getInt
          // would give; a result with no rows also gives null.
          if (c.isNull(0)) {
            _result = null;
          } else {
            _result = c.getInt(0);
          }
        } else {
          _result = null;
        }
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        c.close();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
