package app.data.dao;

public interface TagDao {
}
