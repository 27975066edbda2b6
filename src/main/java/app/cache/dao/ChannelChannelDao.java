package app.cache.dao;

public interface ChannelChannelDao {
}
