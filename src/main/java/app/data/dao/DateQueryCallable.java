/*
 * Reads a single date: the first column of the first row, parsed from its string form, or null
 * when the query returns no rows.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class DateQueryCallable implements Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final MessageDaoImpl database;

  public DateQueryCallable(MessageDaoImpl database, androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public Object call() {
    // Runs on the database held by MessageDaoImpl; success is marked only after the value has been
    // parsed.
    database.database.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, this.query, false, null);
      try {
        final Date _result;
        if(_cursor.moveToFirst()) {
          final String _tmp;
          // Only column 0 is read; any further columns or rows are ignored.
          _tmp = _cursor.getString(0);
          _result = DateConverter.parseDate(_tmp);
        } else {
          _result = null;
        }
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The query is released after this one run, so this instance cannot run it again.
        query.release();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
