package app.data.dao;

public interface TaggedDaoMarker {
}
