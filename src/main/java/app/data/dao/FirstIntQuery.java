/*
 * Reads the first column of the first result row as a nullable Integer. It returns null when there
 * are no rows or the value is SQL NULL. No transaction is opened.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class FirstIntQuery implements Callable {
    public final CommentDao database;
    public final androidx.room.RoomSQLiteQuery query;

    public FirstIntQuery(CommentDao database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database.database, this.query, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // A SQL NULL stays null here, so callers can tell a missing value from 0.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
