package app.data.dao;

public interface ProfileDao {
}
