/*
 * Inserts a batch of ChannelChannel links in one transaction for ChannelChannelDaoImpl.insert.
 * Because the adapter uses INSERT OR ABORT, one conflicting row throws before
 * setTransactionSuccessful, and endTransaction then discards every row of the batch.
 */
package app.cache.dao;

import java.util.List;
import java.util.concurrent.Callable;

import app.channel.collection.ChannelChannel;

public class InsertChannelChannelsCallable implements Callable<Object> {
    public final ChannelChannelDaoImpl daoImpl;
    public final List<ChannelChannel> entities;

    public InsertChannelChannelsCallable(ChannelChannelDaoImpl daoImpl, List<ChannelChannel> entities) {
        this.daoImpl = daoImpl;
        this.entities = entities;
    }

    @Override
    public Object call() {
        daoImpl.__db.beginTransaction();
        try {
            daoImpl.__insertionAdapterOfChannelChannel.insert(entities);
            daoImpl.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
        }
    }
}
