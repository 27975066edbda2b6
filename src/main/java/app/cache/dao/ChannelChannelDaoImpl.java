/*
 * Implements the parent–child channel link DAO on a Room database. The constructor builds one
 * insertion adapter and one deletion adapter for the ChannelChannel table. Each DAO method wraps
 * its work in a Callable and hands it to CoroutinesRoom.execute, which runs it away from the
 * caller and resumes the coroutine with the result. The adapters sit in public fields so the
 * separate Callable classes in this package can use them. Reads acquire a pooled RoomSQLiteQuery
 * here and leave its release to the Callable.
 */
package app.cache.dao;

import app.channel.collection.ChannelChannel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelChannelDaoImpl implements ChannelChannelDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ChannelChannel> __insertionAdapterOfChannelChannel;
    public final EntityDeletionOrUpdateAdapter<ChannelChannel> __deletionAdapterOfChannelChannel;
    public ChannelChannelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR ABORT raises an error on a row that breaks a uniqueness constraint.
        // InsertChannelChannelsCallable then ends its transaction without marking it successful,
        // so the whole batch is rolled back.
        this.__insertionAdapterOfChannelChannel = new EntityInsertionAdapter<ChannelChannel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `ChannelChannel` (`parentId`,`parentChannelCategory`,`childId`,`childChannelCategory`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelChannel value) {
                // Placeholders 1 to 4 follow the column order in the query. The nullable category
                // strings are bound as SQL NULL rather than passed to bindString.
                statement.bindLong(1, value.parentId);
                if (value.parentChannelCategory == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.parentChannelCategory);
                }
                statement.bindLong(3, value.childId);
                if (value.childChannelCategory == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.childChannelCategory);
                }
            }
        };
        // Deletes match on parentId and childId only, so the categories in the passed entity play
        // no part: an entity (1, "a", 2, "b") removes any stored row with parentId 1 and childId
        // 2, whatever its categories.
        this.__deletionAdapterOfChannelChannel = new EntityDeletionOrUpdateAdapter<ChannelChannel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ChannelChannel` WHERE `parentId` = ? AND `childId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelChannel value) {
                statement.bindLong(1, value.parentId);
                statement.bindLong(2, value.childId);
            }
        };
    }

    @Override
    public Object getAll(kotlin.coroutines.Continuation<? super java.util.List<ChannelChannel>> continuation) {
        // The query has no arguments, so it is acquired with a count of 0;
        // ChannelChannelQueryCallable releases it after reading.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ChannelChannel`.`parentId` AS `parentId`, `ChannelChannel`.`parentChannelCategory` AS `parentChannelCategory`, `ChannelChannel`.`childId` AS `childId`, `ChannelChannel`.`childChannelCategory` AS `childChannelCategory` FROM channelchannel", 0);
        // The false flag means the read is not run as a Room transaction.
        return androidx.room.CoroutinesRoom.execute(__db, false, new ChannelChannelQueryCallable(this, statement), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object insert(java.util.List<ChannelChannel> relations, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The true flag makes Room run the insert on its transaction executor, and the callable
        // also opens its own transaction around the batch.
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertChannelChannelsCallable(this, relations), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object delete(java.util.List<ChannelChannel> relations, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteChannelChannelsCallable(this, relations), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object countChildren(long parentId, String parentChannelCategory, kotlin.coroutines.Continuation<? super Integer> continuation) {
        // There are two placeholders, so acquire gets 2; FirstIntegerQueryCallable releases the
        // query once it has been read.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channelchannel WHERE parentId=? AND parentChannelCategory=?", 2);
        statement.bindLong(1, parentId);
        // A null category is bound as NULL, and because `parentChannelCategory = NULL` is never
        // true in SQL, the count then comes out as 0.
        if (parentChannelCategory == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, parentChannelCategory);
        }
        return androidx.room.CoroutinesRoom.execute(__db, false, new FirstIntegerQueryCallable(this, statement), (kotlin.coroutines.Continuation) continuation);
    }
}
