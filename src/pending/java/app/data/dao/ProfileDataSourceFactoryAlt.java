package app.data.dao;

 public class ProfileDataSourceFactoryAlt extends w.u.g.a<java.lang.Integer, app.article.entity.ContactProfile> {
  public final w.w.s query;

  public final ProfileDao2 database;

  public ProfileDataSourceFactoryAlt( ProfileDao2 database,  w.w.s query) {
    this.database = database;
    this.query = query;
  }

  @Override
   public w.u.g a() {
    return new ProfileListSecondQuery(this, database.database, query, true, "profile", "collectionProfiles");
  }
}
