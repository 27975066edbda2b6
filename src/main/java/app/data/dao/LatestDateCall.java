/*
 * Reads the first column of the first result row as text and parses it into a Date inside a
 * transaction on ArticleDaoImpl's database. An empty result gives null. The query is released once
 * the read ends.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

public class LatestDateCall implements Callable<Date> {
  public final ArticleDaoImpl this$0;

  public final androidx.room.RoomSQLiteQuery statement;

  public LatestDateCall(final ArticleDaoImpl ArticleDaoImpl_this,
                        final androidx.room.RoomSQLiteQuery _statement) {
    this.this$0 = ArticleDaoImpl_this;
    this.statement = _statement;
  }

  @Override
  public Date call() {
    this.this$0.__db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.__db, this.statement, false, null);
      try {
        final Date _result;
        // Only the first row counts. No rows gives null, and the transaction is still marked
        // successful.
        if (_cursor.moveToFirst()) {
          final String _tmp;
          // Column 0 is read by position, whatever its name.
          _tmp = _cursor.getString(0);
          _result = DateConverter.parseDate(_tmp);
        }  else  {
          _result = null;
        }
        this.this$0.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released after the single read, so each instance's query serves one call.
        this.statement.release();
      }
    } finally {
      this.this$0.__db.endTransaction();
    }
  }
}
