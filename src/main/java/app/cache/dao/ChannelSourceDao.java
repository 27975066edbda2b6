package app.cache.dao;

public interface ChannelSourceDao {
}
