/*
 * Collects column 0 of every row of a query into a list of strings inside a transaction; with no
 * matching rows the list is empty.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import java.util.ArrayList;

 public class ColumnStringListCallable implements java.util.concurrent.Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDao database;

  public ColumnStringListCallable( ConversationDao database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  /**
   * The query is released only when this object is finalized, not after call, so it stays usable
   * for repeated calls until then.
   */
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
        // Sized from the cursor's row count so the list does not regrow while filling.
        final java.util.List<java.lang.String> _result = new ArrayList<java.lang.String>(c.getCount());
        while(c.moveToNext()) {
          final java.lang.String _item;
          _item = c.getString(0);
          _result.add(_item);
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
