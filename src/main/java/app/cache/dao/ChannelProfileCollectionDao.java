package app.cache.dao;

public interface ChannelProfileCollectionDao {
}
