/*
 * Creates a new ProfileDataSource on each create call. It reuses this factory's one query and the
 * DAO's database, and passes true with the table names profile and collectionProfiles.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import app.article.entity.ContactProfile;

public class ProfileDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, ContactProfile> {
    /**
     * Only its database field is used, handed to each created source.
     */
    public final ConversationDao database;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource create() {
        return new ProfileDataSource(this, database.database, query, true, "profile", "collectionProfiles");
    }

    public ProfileDataSourceFactory(ConversationDao database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
}
