/*
 * Lazily reads a Map from an AppConfig, with the section chosen by kind: kind 0 turns the
 * conditions list into a map keyed by each entry's id string, kind 1 reads the plugins entry of
 * the remote data, and kind 2 reads the themes map under the config section. For kind 0 the result
 * stays null when the conditions list comes back null.
 */
package unnamed;

import app.config2.AppConfig;
import app.config2.ConfigSection;
import app.theme.StyleKey;
import app.json.RawJsonUtils;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ConditionsLoader extends Lambda implements Function0 {
    public final int kind;
    public final Object config;

    public ConditionsLoader(int i, Object obj) {
        super(0);
        this.kind = i;
        this.config = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Map map = null;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                // The path is the CONFIG folder, a dot, then the THEMES key, giving a string of
                // the form folder.key.
                return (Map) ((AppConfig) this.config).getByPath(ConfigSection.CONFIG.folder + '.' + StyleKey.THEMES.key).valueAs(Map.class, true);
            }
            return (Map) RawJsonUtils.valueAt(((AppConfig) this.config).getRemoteData(), ConfigSection.PLUGINS.folder).valueAs(Map.class, true);
        }
        // The list is cast from whatever valueAs returns, so a value of another type throws
        // ClassCastException here rather than yielding null.
        Iterable list = (List) ((AppConfig) this.config).getByPath(ConfigSection.CONDITIONS.folder).valueAs(List.class, true);
        if (list != null) {
            // keep only conditions that carry an id
            ArrayList arrayList = new ArrayList<>();
            // Each element is cast to Map, so a list item that is not a Map throws
            // ClassCastException.
            for (Object next : list) {
                if (RawJsonUtils.valueAt((Map) next, "id").valueAs(String.class, true) != null) {
                    arrayList.add(next);
                }
            }
            // Second pass re-reads each id to pair it with its entry; collectionSizeOrDefault
            // returns the filtered list's size, which sizes the new list to match.
            ArrayList arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Map next2 : (ArrayList<Map>) arrayList) {
                Object str2 = RawJsonUtils.valueAt(next2, "id").valueAs(String.class, true);
                // The filter above kept only entries with a non-null id, so this branch is not
                // expected to run.
                if (str2 == null) {
                    Intrinsics.f();
                    throw null;
                }
                arrayList2.add(new Pair(str2, next2));
            }
            // toMap keeps the last pair for a repeated key: entries with ids a, b, a give two
            // keys, and a maps to the third entry.
            map = kotlin.collections.MapsKt.toMap(arrayList2);
        }
        return map;
    }
}
