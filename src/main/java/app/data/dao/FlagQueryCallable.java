/*
 * Reads a nullable flag from the first column of the first row, inside a transaction on the
 * ConversationDao's database. The query is kept until the object is finalized.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class FlagQueryCallable implements Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDao database;

  public FlagQueryCallable(ConversationDao database, androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Released only at finalization, so call() can run the query repeatedly.
    query.release();
  }

  @Override
  public Object call() {
    database.database.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, this.query, false, null);
      try {
        final Boolean _result;
        if(_cursor.moveToFirst()) {
          final Integer _tmp;
          // Three outcomes: NULL gives null, 0 gives false and any other integer, such as 1 or 5,
          // gives true. A query with no rows also gives null.
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
