package analytics;

import w.w.k;

public final class AnalyticsEventDaoImpl implements AnalyticsEventDao {
    public final w.w.d<AnalyticsEventData> __deletionAdapterOfAnalyticsEventData;
    public final w.w.e_2<AnalyticsEventData> __insertionAdapterOfAnalyticsEventData;
    public final k __db;

    public AnalyticsEventDaoImpl(k kVar) {
        this.__db = kVar;
        this.__insertionAdapterOfAnalyticsEventData = new w.w.e_2<AnalyticsEventData>(kVar) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `AnalyticsEventData` (`id`,`jsonValue`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void d(w.z.a.f.f fVar, AnalyticsEventData analyticsEventData) {
                fVar.e.bindLong(1, analyticsEventData.id);
                String str = analyticsEventData.jsonValue;
                if (str == null) {
                    fVar.e.bindNull(2);
                } else {
                    fVar.e.bindString(2, str);
                }
            }
        };
        this.__deletionAdapterOfAnalyticsEventData = new w.w.d<AnalyticsEventData>(kVar) {
            @Override
            public String b() {
                return "DELETE FROM `AnalyticsEventData` WHERE `id` = ?";
            }

            @Override
            public void d(w.z.a.f.f fVar, AnalyticsEventData analyticsEventData) {
                fVar.e.bindLong(1, analyticsEventData.id);
            }
        };
    }
}
