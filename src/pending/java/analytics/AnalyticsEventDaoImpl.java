package analytics;

import androidx.room.RoomDatabase;

public final class AnalyticsEventDaoImpl implements AnalyticsEventDao {
    public final androidx.room.EntityDeletionOrUpdateAdapter<AnalyticsEventData> __deletionAdapterOfAnalyticsEventData;
    public final androidx.room.EntityInsertionAdapter<AnalyticsEventData> __insertionAdapterOfAnalyticsEventData;
    public final RoomDatabase __db;

    public AnalyticsEventDaoImpl(RoomDatabase kVar) {
        this.__db = kVar;
        this.__insertionAdapterOfAnalyticsEventData = new androidx.room.EntityInsertionAdapter<AnalyticsEventData>(kVar) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `AnalyticsEventData` (`id`,`jsonValue`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement fVar, AnalyticsEventData analyticsEventData) {
                fVar.bindLong(1, analyticsEventData.id);
                String str = analyticsEventData.jsonValue;
                if (str == null) {
                    fVar.bindNull(2);
                } else {
                    fVar.bindString(2, str);
                }
            }
        };
        this.__deletionAdapterOfAnalyticsEventData = new androidx.room.EntityDeletionOrUpdateAdapter<AnalyticsEventData>(kVar) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AnalyticsEventData` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement fVar, AnalyticsEventData analyticsEventData) {
                fVar.bindLong(1, analyticsEventData.id);
            }
        };
    }
}
