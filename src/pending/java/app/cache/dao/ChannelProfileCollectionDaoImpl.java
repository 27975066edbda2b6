package app.cache.dao;

import app.channel.collection.ChannelProfileCollection;

import w.w.e_2;
import w.w.k;
import w.z.a.f.f;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelProfileCollectionDaoImpl  implements ChannelProfileCollectionDao{
    public final k __db;
    public final e_2<ChannelProfileCollection> __insertionAdapterOfChannelProfileCollection;
    public ChannelProfileCollectionDaoImpl(k __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelProfileCollection = new e_2<ChannelProfileCollection>(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ChannelProfileCollection` (`channelId`,`channelCategory`,`profileCollectionId`) VALUES (?,?,?)";
            }

            @Override
            public void d(f statement, ChannelProfileCollection value) {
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
