/*
 * Runs an existence query from the given ArticleDaoImpl in a transaction and turns its single
 * integer column into a Boolean. The result is true for any nonzero value, false for 0, and null
 * when there is no row or the value is NULL. The cursor is closed and the transaction ended on
 * every path, but the query is kept for reuse until finalize.
 */
package app.core.data.local.db.dao;

import app.data.dao.ArticleDaoImpl;
import android.database.Cursor;

import java.util.concurrent.Callable;

public class ExistsCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;

    public final ArticleDaoImpl dao;

    public ExistsCallable(ArticleDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        dao.__db.beginTransaction();
        try {
            Boolean _result = null;
            final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, statement, false, null);
            try {
                // Only the first row's first column is read; an EXISTS query yields one row
                // holding 0 or 1.
                if (_cursor.moveToFirst()) {
                    final Integer _tmp;
                    if (_cursor.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(0);
                    }
                    if (_tmp != null) {
                        _result = _tmp != 0;
                    }
                }
                // The commit happens even when _result is null, since nothing was written.
                dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.__db.endTransaction();
        }
    }

    // The pooled query is only given back once this callable is collected.
    @Override
    public void finalize() {
        statement.release();
    }
}
