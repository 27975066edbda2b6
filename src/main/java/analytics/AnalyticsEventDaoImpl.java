/*
 * Room-backed event queue. Every method runs through CoroutinesRoom.execute, and the two writes
 * run inside explicit transactions. getEvents returns up to limit rows in ascending id order.
 * delete removes rows by id, so records read by getEvents can be passed straight back to delete
 * once they have been handled.
 */
package analytics;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AnalyticsEventDaoImpl implements AnalyticsEventDao {
    /**
     * Binds only the id, so deletion matches on id alone and ignores jsonValue.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<AnalyticsEventData> __deletionAdapterOfAnalyticsEventData;
    public final androidx.room.EntityInsertionAdapter<AnalyticsEventData> __insertionAdapterOfAnalyticsEventData;
    public final RoomDatabase __db;

    public AnalyticsEventDaoImpl(RoomDatabase kVar) {
        this.__db = kVar;
        this.__insertionAdapterOfAnalyticsEventData = new androidx.room.EntityInsertionAdapter<AnalyticsEventData>(kVar) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so events built with id 0 are not stored
                // with an explicit id of 0; a nonzero id is written as given. OR ABORT makes a
                // conflicting row fail the statement with an exception.
                return "INSERT OR ABORT INTO `AnalyticsEventData` (`id`,`jsonValue`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement fVar, AnalyticsEventData analyticsEventData) {
                fVar.bindLong(1, analyticsEventData.id);
                String str = analyticsEventData.jsonValue;
                // A null jsonValue is stored as SQL NULL rather than failing the bind.
                if (str == null) {
                    fVar.bindNull(2);
                } else {
                    fVar.bindString(2, str);
                }
            }
        };
        this.__deletionAdapterOfAnalyticsEventData = new androidx.room.EntityDeletionOrUpdateAdapter<AnalyticsEventData>(kVar) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AnalyticsEventData` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement fVar, AnalyticsEventData analyticsEventData) {
                fVar.bindLong(1, analyticsEventData.id);
            }
        };
    }

    @Override
    public Object insertEvent(final AnalyticsEventData event, Continuation<? super Unit> continuation) {
        // The true argument asks Room to run the callable as a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, the finally block ends the transaction without
                // setTransactionSuccessful, so it is rolled back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAnalyticsEventData.insert(event);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEvents(int limit, Continuation<? super List<AnalyticsEventData>> continuation) {
        // The query is acquired before the coroutine runs and released in the finally block after
        // the cursor closes, so each call needs its own acquire. With limit 50, the 50 lowest ids
        // come back.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AnalyticsEventData ORDER BY id ASC LIMIT ?", 1);
        statement.bindLong(1, limit);
        // false runs this read outside a transaction.
        return CoroutinesRoom.execute(__db, false, new Callable<List<AnalyticsEventData>>() {
            @Override
            public List<AnalyticsEventData> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int jsonValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jsonValue");
                    final List<AnalyticsEventData> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new AnalyticsEventData(cursor.getLong(idIndex), cursor.getString(jsonValueIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final List<AnalyticsEventData> events, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Every row in the list is deleted in one transaction. A record whose row is
                    // already gone matches nothing and raises no error.
                    __deletionAdapterOfAnalyticsEventData.handleMultiple(events);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
