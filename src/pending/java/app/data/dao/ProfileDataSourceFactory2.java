package app.data.dao;

 public class ProfileDataSourceFactory2 extends w.u.g.a<java.lang.Integer, app.article.entity.ContactProfile> {
  public final w.w.s query;

  public final ProfileDao2 database;

  public ProfileDataSourceFactory2( ProfileDao2 database,  w.w.s query) {
    this.database = database;
    this.query = query;
  }

  @Override
   public w.u.g a() {
    return new ProfileListQuery(this, database.database, query, true, "profile", "collectionProfiles");
  }
}
