/*
 * Reads the rows selected by ChannelSourceDaoImpl.getSourcesForChannel into a list of
 * ChannelSource, inside a database transaction. The inner finally closes the cursor and frees the
 * pooled query before the outer finally ends the transaction. The transaction is marked successful
 * only once the whole list is built, so a failure part-way through the read ends it
 * unsuccessfully.
 */
package app.cache.dao;

import android.database.Cursor;

import app.channel.collection.ChannelSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public class ChannelSourceQueryCallable implements Callable<Object> {
    public final ChannelSourceDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;

    public ChannelSourceQueryCallable(ChannelSourceDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // The transaction starts before the query so the cursor is read within it.
        daoImpl.__db.beginTransaction();
        try {
            final Cursor queryResult = androidx.room.util.DBUtil.query(daoImpl.__db, statement, false, null);
            try {
                // The four ints obtained here serve as column indexes for every row in the loop.
                final int _colChannelId = w.b.k.o.k0(queryResult, "channelId");
                final int _colSourceId = w.b.k.o.k0(queryResult, "sourceId");
                final int _colSort = w.b.k.o.k0(queryResult, "sort");
                final int _colChannelCategory = w.b.k.o.k0(queryResult, "channelCategory");
                // Rows come back in the order SQLite returns them. The query has no ORDER BY, so
                // sort is only carried as a value and not applied.
                final List<ChannelSource> _result = new ArrayList<ChannelSource>(queryResult.getCount());
                while (queryResult.moveToNext()) {
                    final long _item_channelId;
                    _item_channelId = queryResult.getLong(_colChannelId);
                    final long _item_sourceId;
                    _item_sourceId = queryResult.getLong(_colSourceId);
                    final int _item_sort;
                    _item_sort = queryResult.getInt(_colSort);
                    final String _item_channelCategory;
                    _item_channelCategory = queryResult.getString(_colChannelCategory);
                    final ChannelSource _item;
                    _item = new ChannelSource(_item_channelId,_item_sourceId,_item_sort,_item_channelCategory);
                    _result.add(_item);
                }
                // Marked here, before the return, so that endTransaction commits. An exception in
                // the loop skips this line, and the transaction ends unsuccessfully.
                daoImpl.__db.setTransactionSuccessful();
                return _result;
            } finally {
                queryResult.close();
                statement.release();
            }
        } finally {
            daoImpl.__db.endTransaction();
        }
    }
}
