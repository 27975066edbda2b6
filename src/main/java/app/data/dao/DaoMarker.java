package app.data.dao;

public interface DaoMarker {

}
