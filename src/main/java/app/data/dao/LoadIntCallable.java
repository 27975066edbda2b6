/*
 * Reads one nullable integer from the first column of the first row of a prepared query, inside a
 * transaction on ConversationDao's database. An empty result or a null first column gives null; a
 * count query whose first row holds 5 gives 5. The statement is released only in finalize, not
 * after call, so one instance can run call more than once.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class LoadIntCallable implements Callable {
    public final ConversationDao database;
    public final RoomSQLiteQuery statement;

    public LoadIntCallable(ConversationDao pProfileDao2, RoomSQLiteQuery roomQuery) {
        this.database = pProfileDao2;
        this.statement = roomQuery;
    }

    @Override
    public void finalize() {
        // When this release happens depends on garbage collection, not on any call to call.
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Integer num;
        this.database.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database.database, this.statement, false, null);
            try {
                // moveToFirst returns false when there are no rows, and then isNull is never
                // reached.
                if (!query.moveToFirst() || query.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(query.getInt(0));
                }
                // This is reached only after the value has been read. The outer finally then
                // commits; an exception skips this line and the transaction is not committed.
                this.database.database.setTransactionSuccessful();
                return num;
            } finally {
                query.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
