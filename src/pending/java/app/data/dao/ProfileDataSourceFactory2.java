package app.data.dao;

 public class ProfileDataSourceFactory2 extends androidx.paging.DataSource.Factory<java.lang.Integer, app.article.entity.ContactProfile> {
  public final androidx.room.RoomSQLiteQuery query;

  public final ProfileDao2 database;

  public ProfileDataSourceFactory2( ProfileDao2 database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
   public androidx.paging.DataSource create() {
    return new ProfileListQuery(this, database.database, query, true, "profile", "collectionProfiles");
  }
}
