/*
 * Deletes every ChannelSource row for one channelId and channelCategory for
 * ChannelSourceDaoImpl.deleteChannelSources, using the DAO's shared, reusable delete statement.
 * The statement is acquired and bound before the transaction starts, then run inside it. It is
 * handed back to the DAO in finally after the transaction ends, whether or not the delete
 * succeeded.
 */
package app.cache.dao;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class DeleteChannelSourceByKeyCallable implements Callable<Object> {
    public final ChannelSourceDaoImpl daoImpl;

    public final long channelId;

    public final String channelCategory;

    public DeleteChannelSourceByKeyCallable(ChannelSourceDaoImpl daoImpl, long channelId,
            String channelCategory) {
        this.daoImpl = daoImpl;
        this.channelId = channelId;
        this.channelCategory = channelCategory;
    }

    @Override
    public Object call() {
        // acquire hands out the DAO's shared compiled statement, which must be released after use
        // so later calls can reuse it.
        final SupportSQLiteStatement _stmt = daoImpl.deleteChannelSourcesStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, channelId);
        _argIndex = 2;
        // A null category is bound as NULL, which `channelCategory=?` never matches, so nothing is
        // deleted.
        if (channelCategory == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelCategory);
        }
        daoImpl.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
            // hand the shared statement back to its pool
            SharedSQLiteStatement __statementPool = daoImpl.deleteChannelSourcesStatement;
            if (_stmt != null) {
                __statementPool.release(_stmt);
            }
        }
    }
}
