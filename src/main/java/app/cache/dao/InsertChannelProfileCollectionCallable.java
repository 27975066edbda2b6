/*
 * Inserts one ChannelProfileCollection row inside its own transaction for
 * ChannelProfileCollectionDaoImpl.insert. The adapter's INSERT OR REPLACE overwrites a conflicting
 * row instead of failing, and Unit is returned to complete the coroutine.
 */
package app.cache.dao;

import java.util.concurrent.Callable;

import app.channel.collection.ChannelProfileCollection;

public class InsertChannelProfileCollectionCallable implements Callable<Object> {
    public final ChannelProfileCollectionDaoImpl daoImpl;
    public final ChannelProfileCollection entity;

    public InsertChannelProfileCollectionCallable(ChannelProfileCollectionDaoImpl daoImpl,
            ChannelProfileCollection entity) {
        this.daoImpl = daoImpl;
        this.entity = entity;
    }

    @Override
    public Object call() {
        daoImpl.__db.beginTransaction();
        try {
            daoImpl.__insertionAdapterOfChannelProfileCollection.insert(entity);
            daoImpl.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
        }
    }
}
