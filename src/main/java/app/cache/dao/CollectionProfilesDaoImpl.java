/*
 * Implements CollectionProfilesDao on Room, with every operation written as an inline anonymous
 * Callable. The constructor builds an INSERT OR REPLACE adapter and a delete adapter keyed on
 * collectionId and profileId. The single-entity and list methods use these adapters inside a
 * transaction on Room's transaction executor. The two set-style deletes build their SQL at call
 * time, with one placeholder per profile id. The count is exposed as LiveData, which Room's
 * invalidation tracker re-queries whenever the collectionProfiles table changes.
 */
package app.cache.dao;

import android.database.Cursor;

import app.channel.collection.CollectionProfiles;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionProfilesDaoImpl  implements CollectionProfilesDao{
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CollectionProfiles> __insertionAdapterOfCollectionProfiles;
    public final EntityDeletionOrUpdateAdapter<CollectionProfiles> __deletionAdapterOfCollectionProfiles;
    public CollectionProfilesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Replacing on conflict means re-inserting an existing collection/profile pair rewrites
        // the same row instead of raising an error.
        this.__insertionAdapterOfCollectionProfiles = new EntityInsertionAdapter<CollectionProfiles>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CollectionProfiles` (`collectionId`,`profileId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CollectionProfiles value) {
                statement.bindLong(1, value.collectionId);
                if (value.profileId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.profileId);
                }
            }
        };
        // Deletes a single pair. With a null profileId, the `= ?` comparison never matches and
        // nothing is removed.
        this.__deletionAdapterOfCollectionProfiles = new EntityDeletionOrUpdateAdapter<CollectionProfiles>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CollectionProfiles` WHERE `collectionId` = ? AND `profileId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CollectionProfiles value) {
                statement.bindLong(1, value.collectionId);
                if (value.profileId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.profileId);
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object deleteCollectionProfile(CollectionProfiles collectionProfile, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Object>() {
            @Override
            public Object call() {
                // handle runs the delete for one entity, and the surrounding transaction commits
                // it only when setTransactionSuccessful is reached.
                __db.beginTransaction();
                try {
                    __deletionAdapterOfCollectionProfiles.handle(collectionProfile);
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object deleteProfilesIn(Long collectionId, List<String> profileIds, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Object>() {
            @Override
            public Object call() {
                // The SQL depends on how many ids are passed, so it is built and compiled on every
                // call rather than taken from a pooled query.
                StringBuilder builder = new StringBuilder("DELETE FROM collectionProfiles WHERE collectionId=").append("?").append(
                        " AND profileId IN (");
                // one placeholder per profile id
                androidx.room.util.StringUtil.appendPlaceholders(builder, profileIds.size());
                // For ids ["a", "b"] the SQL ends with `profileId IN (?,?)`. With an empty list it
                // ends with `IN ()`, which SQLite accepts and which matches nothing.
                String sql = builder.append(")").toString();
                // Compiled on the executor thread, inside the callable, before the transaction
                // begins.
                SupportSQLiteStatement statement = __db.compileStatement(sql);
                // A null collectionId is bound as NULL, and because `collectionId = NULL` is never
                // true, nothing is deleted.
                if (collectionId == null) {
                    statement.bindNull(1);
                } else {
                    long collectionIdValue = collectionId;
                    statement.bindLong(1, collectionIdValue);
                }
                // Index 1 is taken by collectionId, so the profile ids start at 2: for ["a", "b"],
                // "a" goes to 2 and "b" to 3.
                int argIndex = 2;
                for (String profileId : profileIds) {
                    if (profileId == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindString(argIndex, profileId);
                    }
                    argIndex++;
                }
                __db.beginTransaction();
                try {
                    // The number of rows removed is returned by this call and ignored here.
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object deleteProfilesNotIn(Long collectionId, List<String> profileIds, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Object>() {
            @Override
            public Object call() {
                // Built the same way as in deleteProfilesIn but with NOT IN, so the listed ids are
                // the ones kept.
                StringBuilder builder = new StringBuilder("DELETE FROM collectionProfiles WHERE collectionId=").append("?").append(
                        " AND profileId NOT IN (");
                // one placeholder per profile id
                androidx.room.util.StringUtil.appendPlaceholders(builder, profileIds.size());
                // With an empty list the clause becomes `NOT IN ()`, which holds for every row, so
                // every profile of the collection is deleted. For ["a"], only the rows with
                // profileId "a" remain.
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = __db.compileStatement(sql);
                if (collectionId == null) {
                    statement.bindNull(1);
                } else {
                    long collectionIdValue = collectionId;
                    statement.bindLong(1, collectionIdValue);
                }
                int argIndex = 2;
                for (String profileId : profileIds) {
                    if (profileId == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindString(argIndex, profileId);
                    }
                    argIndex++;
                }
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object insertCollectionProfile(CollectionProfiles collectionProfile, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Object>() {
            @Override
            public Object call() {
                __db.beginTransaction();
                try {
                    // A single-entity insert, committed by the surrounding transaction.
                    __insertionAdapterOfCollectionProfiles.insert(collectionProfile);
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object getProfileIds(Long collectionId, kotlin.coroutines.Continuation<? super List<String>> continuation) {
        // The query is bound here on the calling thread, and the callable releases it after
        // reading.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT profileId FROM collectionProfiles WHERE collectionId=?", 1);
        if (collectionId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, collectionId);
        }
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Object>() {
            @Override
            public Object call() {
                __db.beginTransaction();
                // Declared outside the try so it can be returned after the outer finally has ended
                // the transaction.
                ArrayList<String> list;
                try {
                    Cursor cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
                    try {
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Column 0 is profileId, the only selected column; a stored NULL comes
                            // back as null.
                            list.add(cursor.getString(0));
                        }
                        // Reached only if the whole cursor was read; otherwise the transaction
                        // ends unsuccessfully.
                        __db.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
                return list;
            }
        }, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object insertCollectionProfiles(List<CollectionProfiles> collectionProfiles, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Object>() {
            @Override
            public Object call() {
                __db.beginTransaction();
                try {
                    // The list overload inserts each entity within this one transaction. If any
                    // insert throws, the transaction ends without being marked successful and none
                    // of the batch is kept.
                    __insertionAdapterOfCollectionProfiles.insert(collectionProfiles);
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public androidx.lifecycle.LiveData<Integer> observeCollectionProfileCount(long collectionId) {
        // Acquired once and reused every time the LiveData re-runs the query, so call must not
        // release it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM collectionProfiles WHERE collectionId=?", 1);
        statement.bindLong(1, collectionId);
        // Room re-runs the callable whenever collectionProfiles is invalidated while the LiveData
        // is active. The false flag means each run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"collectionProfiles"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
                try {
                    // COUNT(*) yields one row, but a missing row or a NULL value still maps to 0,
                    // so the LiveData never emits null.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only once this callable is garbage-collected,
                // because every re-query needs it until then.
                statement.release();
            }
        });
    }
}
