package app.cache.dao;

import app.channel.collection.ChannelChannel;

import w.w.d;
import w.w.e_2;
import w.w.k;
import w.z.a.f.f;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelChannelDaoImpl implements ChannelChannelDao {
    public final k __db;
    public final e_2<ChannelChannel> __insertionAdapterOfChannelChannel;
    public final d<ChannelChannel> __deletionAdapterOfChannelChannel;
    public ChannelChannelDaoImpl(k __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelChannel = new e_2<ChannelChannel>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `ChannelChannel` (`parentId`,`parentChannelCategory`,`childId`,`childChannelCategory`) VALUES (?,?,?,?)";
            }

            @Override
            public void d(f statement, ChannelChannel value) {
                statement.e.bindLong(1, value.parentId);
                if (value.parentChannelCategory == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.parentChannelCategory);
                }
                statement.e.bindLong(3, value.childId);
                if (value.childChannelCategory == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.childChannelCategory);
                }
            }
        };
        this.__deletionAdapterOfChannelChannel = new d<ChannelChannel>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ChannelChannel` WHERE `parentId` = ? AND `childId` = ?";
            }

            @Override
            public void d(f statement, ChannelChannel value) {
                statement.e.bindLong(1, value.parentId);
                statement.e.bindLong(2, value.childId);
            }
        };
    }
}
