/*
 * Updates a list of ChannelSource rows for ChannelSourceDaoImpl.updateChannelSources in one
 * transaction. Each entity rewrites the row found by its own key, so in practice only sort
 * changes. Entities with no stored row change nothing, and the batch commits only if no update
 * throws.
 */
package app.cache.dao;

import java.util.List;
import java.util.concurrent.Callable;

import app.channel.collection.ChannelSource;

public class UpdateChannelSourcesCallable implements Callable<Object> {
    public final ChannelSourceDaoImpl daoImpl;
    public final List<ChannelSource> entities;

    public UpdateChannelSourcesCallable(ChannelSourceDaoImpl daoImpl, List<ChannelSource> entities) {
        this.daoImpl = daoImpl;
        this.entities = entities;
    }

    @Override
    public Object call() {
        daoImpl.__db.beginTransaction();
        try {
            daoImpl.__updateAdapterOfChannelSource.handleMultiple(entities);
            daoImpl.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
        }
    }
}
