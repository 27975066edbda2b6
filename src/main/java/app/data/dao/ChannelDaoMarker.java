package app.data.dao;

 public interface ChannelDaoMarker {
}
