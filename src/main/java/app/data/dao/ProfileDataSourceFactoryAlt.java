/*
 * Paging factory that gives each create call a new ProfileListSecondQuery over the same query,
 * running in a transaction and watching the profile and collectionProfiles tables for
 * invalidation.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

 public class ProfileDataSourceFactoryAlt extends androidx.paging.DataSource.Factory<java.lang.Integer, app.article.entity.ContactProfile> {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDao database;

  public ProfileDataSourceFactoryAlt( ConversationDao database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
   public androidx.paging.DataSource create() {
    return new ProfileListSecondQuery(this, database.database, query, true, "profile", "collectionProfiles");
  }
}
