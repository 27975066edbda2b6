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
            public String b() {
                return "INSERT OR ABORT INTO `AnalyticsEventData` (`id`,`jsonValue`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void d(androidx.sqlite.db.SupportSQLiteStatement fVar, AnalyticsEventData analyticsEventData) {
                fVar.e.bindLong(1, analyticsEventData.id);
                String str = analyticsEventData.jsonValue;
                if (str == null) {
                    fVar.e.bindNull(2);
                } else {
                    fVar.e.bindString(2, str);
                }
            }
        };
        this.__deletionAdapterOfAnalyticsEventData = new androidx.room.EntityDeletionOrUpdateAdapter<AnalyticsEventData>(kVar) {
            @Override
            public String b() {
                return "DELETE FROM `AnalyticsEventData` WHERE `id` = ?";
            }

            @Override
            public void d(androidx.sqlite.db.SupportSQLiteStatement fVar, AnalyticsEventData analyticsEventData) {
                fVar.e.bindLong(1, analyticsEventData.id);
            }
        };
    }
}
