/*
 * Reads every row returned by ChannelChannelDaoImpl.getAll's query into a list of ChannelChannel
 * objects, and is run through CoroutinesRoom. The four ints obtained before the loop serve as
 * column indexes for every row. Each cursor row becomes one ChannelChannel, in cursor order. The
 * cursor and the pooled query are freed in finally even if reading throws.
 */
package app.cache.dao;

import android.database.Cursor;

import app.channel.collection.ChannelChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public class ChannelChannelQueryCallable implements Callable<Object> {
    public final ChannelChannelDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;

    public ChannelChannelQueryCallable(ChannelChannelDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // From here on this callable owns the pooled query, which must be released once after use;
        // the finally block does that.
        final Cursor queryResult = androidx.room.util.DBUtil.query(daoImpl.__db, statement, false, null);
        try {
            final int _colParentId = w.b.k.o.k0(queryResult, "parentId");
            final int _colParentChannelCategory = w.b.k.o.k0(queryResult, "parentChannelCategory");
            final int _colChildId = w.b.k.o.k0(queryResult, "childId");
            final int _colChildChannelCategory = w.b.k.o.k0(queryResult, "childChannelCategory");
            // The list is presized to the row count, and an empty table yields an empty list, not
            // null.
            final List<ChannelChannel> _result = new ArrayList<ChannelChannel>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                final long _item_parentId;
                _item_parentId = queryResult.getLong(_colParentId);
                final String _item_parentChannelCategory;
                // getString returns null for a NULL column, so categories in the result may be
                // null.
                _item_parentChannelCategory = queryResult.getString(_colParentChannelCategory);
                final long _item_childId;
                _item_childId = queryResult.getLong(_colChildId);
                final String _item_childChannelCategory;
                _item_childChannelCategory = queryResult.getString(_colChildChannelCategory);
                final ChannelChannel _item;
                _item = new ChannelChannel(_item_parentId,_item_parentChannelCategory,_item_childId,_item_childChannelCategory);
                _result.add(_item);
            }
            return _result;
        } finally {
            queryResult.close();
            statement.release();
        }
    }
}
