/*
 * Turns schedule data held by a ScheduleHolder into insert objects. getInserts reads the
 * "schedule.inserts" list from the loaded map. getAds passes that list and "schedule.ads" through
 * the Insert factory and keeps only supported results. findInsert rebuilds the insert list and
 * returns the keyed insert whose uniqueKey matches the one given. Every call reloads data from the
 * holder, so results follow whatever the holder currently returns.
 */
package app.schedule;

import a0.q.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import a0.v.c.Intrinsics;

import androidx.lifecycle.LiveData;

import app.article.detail.Context2;
import app.insert.Insert;
import app.insert.Insert2;
import app.json.RawJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScheduleSource {
    /**
     * Taken from the holder once, at construction.
     */
    public final LiveData<Map<String, Object>> scheduleLiveData;
    public final ScheduleHolder repository;

    public final List<Map<String, Object>> getInserts() {
        Map<String, Object> data = repository.load();
        // A null load is replaced by an empty map so the dotted-path lookup always has a map to
        // read. The result can still be null when the path is absent.
        return RawJsonUtils.valueAt(data == null ? MapsKt.emptyMap() : data, "schedule.inserts").castTo(List.class, true);
    }

    public final List<Insert> getAds(Context2 context) {
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        List<Map<String, Object>> inserts = getInserts();
        // A null inserts list is treated as empty, and the same goes for ads below.
        List insertList = inserts == null ? EmptyList.INSTANCE : inserts;
        // The holder is loaded a second time here, separately from the load inside getInserts.
        Map<String, Object> data = repository.load();
        List ads = RawJsonUtils.valueAt(data == null ? MapsKt.emptyMap() : data, "schedule.ads").castTo(List.class, true);
        Iterable all = CollectionsKt.t(insertList, ads == null ? EmptyList.INSTANCE : ads);

        ArrayList<Insert> created = new ArrayList<>();
        // Every entry of the combined sequence is cast to a Map before being passed to the
        // factory.
        for (Map map : (Iterable<Map>) all) {
            Insert insert = Insert.factory.create(map, context);
            // Maps for which the factory yields null are skipped.
            if (insert != null) {
                created.add(insert);
            }
        }

        // A second pass keeps only inserts reporting isSupported(), preserving their order. For
        // example, three maps yielding one null and one unsupported insert return a single-element
        // list.
        ArrayList<Insert> supported = new ArrayList<>();
        for (Insert insert : created) {
            if (insert.isSupported()) {
                supported.add(insert);
            }
        }
        return supported;
    }

    /**
     * Returns null when the schedule has no inserts list or no candidate matches.
     */
    public final Insert2 findInsert(Insert2 insert) {
        if (insert == null) {
            Intrinsics.g("insert");
            throw null;
        }
        List<Map<String, Object>> inserts = getInserts();
        if (inserts != null) {
            List<Insert2> candidates = new ArrayList<>();
            for (Map map : inserts) {
                // Candidates are built with the given insert's context. Results that are not
                // Insert2 are treated as null and dropped.
                Insert created = Insert.factory.create(map, insert.context);
                if (!(created instanceof Insert2)) {
                    created = null;
                }
                Insert2 keyed = (Insert2) created;
                if (keyed != null) {
                    candidates.add(keyed);
                }
            }
            for (Insert2 candidate : candidates) {
                // The first candidate in list order whose uniqueKey passes this check is returned.
                if (Intrinsics.a(candidate.uniqueKey, insert.uniqueKey)) {
                    return candidate;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * A null holder always ends in a thrown exception.
     */
    public ScheduleSource(ScheduleHolder scheduleHolder) {
        if (scheduleHolder != null) {
            this.repository = scheduleHolder;
            this.scheduleLiveData = scheduleHolder.getLiveSchedule();
            return;
        }
        Intrinsics.g("repository");
        throw null;
    }
}
