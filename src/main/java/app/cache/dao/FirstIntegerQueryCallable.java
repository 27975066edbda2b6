/*
 * Runs the count query built by ChannelChannelDaoImpl.countChildren and returns the first column
 * of the first row as an Integer. It returns null when there is no row or the value is NULL. The
 * cursor and the pooled query are freed in finally.
 */
package app.cache.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public class FirstIntegerQueryCallable implements Callable<Object> {
    public final ChannelChannelDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;

    public FirstIntegerQueryCallable(ChannelChannelDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Integer _result;
        final Cursor queryResult = androidx.room.util.DBUtil.query(daoImpl.__db, statement, false, null);
        try {
            // COUNT(*) always yields one row, so a parent with no children gives 0 rather than
            // null.
            if (queryResult.moveToFirst()) {
                final Integer _tmp;
                if (queryResult.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = queryResult.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            queryResult.close();
            statement.release();
        }
    }
}
