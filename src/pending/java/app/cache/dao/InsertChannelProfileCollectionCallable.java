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
        daoImpl.__db.c();
        try {
            daoImpl.__insertionAdapterOfChannelProfileCollection.f(entity);
            daoImpl.__db.m();
            return kotlin.Unit.INSTANCE;
        } finally {
            daoImpl.__db.h();
        }
    }
}
