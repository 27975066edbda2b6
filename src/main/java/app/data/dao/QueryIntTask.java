/*
 * Runs a bound query on the DAO's database and returns the first column of the first row as an
 * Integer, or null when there is no row or the value is NULL. No transaction is opened, and the
 * query is released only in finalize, so call can run repeatedly on one instance.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class QueryIntTask implements Callable<Integer> {

    public final CommentDao statsDao;
    public final RoomSQLiteQuery query;

    @Override
    public Integer call() {
                final Integer _result;
                final Cursor _cursor = DBUtil.query(statsDao.database, query, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

    public QueryIntTask(CommentDao statsDao, RoomSQLiteQuery query) {
        this.statsDao = statsDao;
        this.query = query;
    }

    /**
     * Release waits for garbage collection, which ties the query's lifetime to this object rather
     * than to a single call.
     */
    @Override
    public void finalize() {
                query.release();
            }
}
