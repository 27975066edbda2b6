/*
 * Runs a query inside a transaction and returns the first column of its first row as a Long, or
 * null. The bound query is released only when the task is finalized, not after each call.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class LongQueryTask implements Callable {
    public final ArticleDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LongQueryTask(ArticleDaoImpl articleDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = articleDaoImpl;
        this.query = query;
    }

    @Override
    public Object call() {
        Long l;
        this.dao.__db.beginTransaction();
        try {
            Cursor queryResult = androidx.room.util.DBUtil.query(this.dao.__db, this.query, false, null);
            try {
                // Null is returned both for an empty result and for a first row whose first column
                // is null, so callers cannot tell these apart. Any later rows are ignored.
                if (!queryResult.moveToFirst()) {
                    l = null;
                } else if (queryResult.isNull(0)) {
                    l = null;
                } else {
                    l = Long.valueOf(queryResult.getLong(0));
                }
                this.dao.__db.setTransactionSuccessful();
                return l;
            } finally {
                queryResult.close();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }

    /**
     * Because release waits for garbage collection, the same bound query can be run by repeated
     * calls until then.
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}
