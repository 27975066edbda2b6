/*
 * Inserts one ChannelSource row in a transaction for ChannelSourceDaoImpl.insert. The adapter's
 * INSERT OR REPLACE overwrites an existing row with the same key, and Unit is returned on success.
 */
package app.cache.dao;

import java.util.concurrent.Callable;

import app.channel.collection.ChannelSource;

public class InsertChannelSourceCallable implements Callable<Object> {
    public final ChannelSourceDaoImpl daoImpl;
    public final ChannelSource entity;

    public InsertChannelSourceCallable(ChannelSourceDaoImpl daoImpl, ChannelSource entity) {
        this.daoImpl = daoImpl;
        this.entity = entity;
    }

    @Override
    public Object call() {
        daoImpl.__db.beginTransaction();
        try {
            daoImpl.__insertionAdapterOfChannelSource.insert(entity);
            daoImpl.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
        }
    }
}
