/*
 * Implements ChannelSourceDao on Room. The constructor prepares three entity adapters (insert,
 * delete and update) and one shared delete-by-channel statement. All of them are kept in public
 * fields so the per-operation Callable classes in this package can use them. Each DAO method only
 * wraps the matching Callable in CoroutinesRoom.execute with the transaction flag set. The delete
 * and update adapters find a row by channelId, sourceId and channelCategory together, while sort
 * is carried as data.
 */
package app.cache.dao;

import app.channel.collection.ChannelSource;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelSourceDaoImpl implements ChannelSourceDao{
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ChannelSource> __insertionAdapterOfChannelSource;
    public final EntityDeletionOrUpdateAdapter<ChannelSource> __deletionAdapterOfChannelSource;
    public final EntityDeletionOrUpdateAdapter<ChannelSource> __updateAdapterOfChannelSource;
    // Compiled once and reused. Callers acquire it and release it around each use, as
    // DeleteChannelSourceByKeyCallable does.
    public final SharedSQLiteStatement deleteChannelSourcesStatement;
    public ChannelSourceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, a row clashing on the key is replaced: inserting (5, 9, sort 3,
        // "tv") over a stored (5, 9, sort 1, "tv") leaves sort 3 instead of failing.
        this.__insertionAdapterOfChannelSource = new EntityInsertionAdapter<ChannelSource>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ChannelSource` (`channelId`,`sourceId`,`sort`,`channelCategory`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelSource value) {
                statement.bindLong(1, value.channelId);
                statement.bindLong(2, value.sourceId);
                statement.bindLong(3, value.sort);
                if (value.channelCategory == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.channelCategory);
                }
            }
        };
        // All three key columns must match. A null channelCategory makes `= ?` false, so such an
        // entity deletes nothing.
        this.__deletionAdapterOfChannelSource = new EntityDeletionOrUpdateAdapter<ChannelSource>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ChannelSource` WHERE `channelId` = ? AND `sourceId` = ? AND `channelCategory` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelSource value) {
                statement.bindLong(1, value.channelId);
                statement.bindLong(2, value.sourceId);
                if (value.channelCategory == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.channelCategory);
                }
            }
        };
        // UPDATE OR ABORT rewrites every column but finds the row by the entity's own key, so in
        // effect only sort changes: (5, 9, sort 2, "tv") sets sort 2 on the row 5/9/"tv". An
        // entity with no stored row updates nothing.
        this.__updateAdapterOfChannelSource = new EntityDeletionOrUpdateAdapter<ChannelSource>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ChannelSource` SET `channelId` = ?,`sourceId` = ?,`sort` = ?,`channelCategory` = ? WHERE `channelId` = ? AND `sourceId` = ? AND `channelCategory` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelSource value) {
                statement.bindLong(1, value.channelId);
                statement.bindLong(2, value.sourceId);
                statement.bindLong(3, value.sort);
                if (value.channelCategory == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.channelCategory);
                }
                // Placeholders 5 to 7 repeat the key for the WHERE clause, bound from the same
                // fields as placeholders 1, 2 and 4.
                statement.bindLong(5, value.channelId);
                statement.bindLong(6, value.sourceId);
                if (value.channelCategory == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.channelCategory);
                }
            }
        };
        this.deleteChannelSourcesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row for one channel id and category, whatever the sourceId.
                final String _query = "DELETE FROM channelsource WHERE channelId=? AND channelCategory=?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(ChannelSource channelSource, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Each write passes true so Room runs it on its transaction executor; the callable still
        // begins and commits its own transaction.
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertChannelSourceCallable(this, channelSource), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object insertChannelSources(java.util.List<ChannelSource> channelSources, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertChannelSourcesCallable(this, channelSources), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object updateChannelSources(java.util.List<ChannelSource> channelSources, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateChannelSourcesCallable(this, channelSources), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object delete(java.util.List<ChannelSource> channelSources, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteChannelSourceListCallable(this, channelSources), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object deleteChannelSources(long channelId, String channelCategory, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Binding is done inside the callable, on the executor thread, because that is where the
        // shared statement is acquired.
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteChannelSourceByKeyCallable(this, channelId, channelCategory), (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object getSourcesForChannel(long channelId, String channelCategory, kotlin.coroutines.Continuation<? super java.util.List<ChannelSource>> continuation) {
        // The query is bound here on the calling thread, and ChannelSourceQueryCallable releases
        // it after reading.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ChannelSource`.`channelId` AS `channelId`, `ChannelSource`.`sourceId` AS `sourceId`, `ChannelSource`.`sort` AS `sort`, `ChannelSource`.`channelCategory` AS `channelCategory` FROM channelsource WHERE channelId=? AND channelCategory=?", 2);
        statement.bindLong(1, channelId);
        if (channelCategory == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, channelCategory);
        }
        // Unlike the channel-link reads, this read passes true, and its callable reads inside a
        // transaction.
        return androidx.room.CoroutinesRoom.execute(__db, true, new ChannelSourceQueryCallable(this, statement), (kotlin.coroutines.Continuation) continuation);
    }
}
