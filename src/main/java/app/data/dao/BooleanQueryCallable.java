/*
 * Runs a one-column query inside a transaction and turns the first row's integer into a Boolean;
 * the query is released right after the cursor closes, so each instance serves a single call.
 */
package app.data.dao;

 public class BooleanQueryCallable implements java.util.concurrent.Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDaoImpl database;

  public BooleanQueryCallable( ConversationDaoImpl database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
   public Object call() {
    database.database.beginTransaction();
    try {
      final androidx.room.RoomSQLiteQuery temp = query;
      final android.database.Cursor c = androidx.room.util.DBUtil.query(database.database, temp, false, null);
      try {
        final java.lang.Boolean _result;
        // An empty result and a NULL cell both give null, so callers cannot tell those two cases
        // apart.
        if(c.moveToFirst()) {
          final java.lang.Integer _tmp;
          if (c.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = c.getInt(0);
          }
          if (_tmp == null) {
            _result = null;
          } else {
            // Any non-zero value counts as true: a stored 2 gives true, and only 0 gives false.
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        c.close();
        query.release();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
