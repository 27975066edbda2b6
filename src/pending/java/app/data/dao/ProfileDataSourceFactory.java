package app.data.dao;

import app.article.entity.ContactProfile;

public class ProfileDataSourceFactory extends w.u.g.a<Integer, ContactProfile> {
    public final ConversationDao database;
    public final w.w.s query;

    @Override
    public w.u.g a() {
        return new ProfileDataSource(this, database.database, query, true, "profile", "collectionProfiles");
    }

    public ProfileDataSourceFactory(ConversationDao database, w.w.s query) {
        this.database = database;
        this.query = query;
    }
}
