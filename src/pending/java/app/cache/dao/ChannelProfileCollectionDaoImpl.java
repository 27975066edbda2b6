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
        this.__insertionAdapterOfChannelProfileCollection = new EntityInsertionAdapter<ChannelProfileCollection>(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ChannelProfileCollection` (`channelId`,`channelCategory`,`profileCollectionId`) VALUES (?,?,?)";
            }

            @Override
            public void d(SupportSQLiteStatement statement, ChannelProfileCollection value) {
                statement.e.bindLong(1, value.channelId);
                if (value.channelCategory == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.channelCategory);
                }
                statement.e.bindLong(3, value.profileCollectionId);
            }
        };
    }
}
