/*
 * Room-backed implementation that holds one insertion adapter for the ChannelProfileCollection
 * table. insert passes the entity to InsertChannelProfileCollectionCallable, which uses that
 * adapter inside a transaction on Room's transaction executor.
 */
package app.cache.dao;

import app.channel.collection.ChannelProfileCollection;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelProfileCollectionDaoImpl  implements ChannelProfileCollectionDao{
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ChannelProfileCollection> __insertionAdapterOfChannelProfileCollection;
    public ChannelProfileCollectionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, a row that clashes on a unique key is deleted and the new row
        // stored, so inserting the same row twice leaves one row instead of an error.
        this.__insertionAdapterOfChannelProfileCollection = new EntityInsertionAdapter<ChannelProfileCollection>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ChannelProfileCollection` (`channelId`,`channelCategory`,`profileCollectionId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelProfileCollection value) {
                // The bind order matches the column list: channelId, then channelCategory (NULL
                // when absent), then profileCollectionId.
                statement.bindLong(1, value.channelId);
                if (value.channelCategory == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.channelCategory);
                }
                statement.bindLong(3, value.profileCollectionId);
            }
        };
    }

    @Override
    public Object insert(ChannelProfileCollection channelProfileCollection, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The adapter field is public so the separate callable can reach it.
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertChannelProfileCollectionCallable(this, channelProfileCollection), (kotlin.coroutines.Continuation) continuation);
    }
}
