/*
 * Reads selection settings from a raw JSON options map. The settings are the preference name, a
 * single-select flag, optional minimum and maximum selection counts, and whether options are
 * sorted by label; the name and flag fall back to defaults.
 */
package app.form.options;

import app.json.RawJsonUtils;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class PreferenceConfig {
    public final Map<String, Object> options;

    public PreferenceConfig(Map<String, ? extends Object> map) {
        this.options = (Map<String, Object>) map;
    }

    public final String getPreference() {
        // When the "preference" lookup ends up null, the name defaults to "groups".
        String asStringOrNull = e.d.a.b.c.q.d.i2(RawJsonUtils.valueAt(this.options, "preference").castTo(String.class, true));
        return asStringOrNull != null ? asStringOrNull : "groups";
    }

    public final boolean isSingleSelect() {
        // A null result from the "singleSelect" lookup counts as false, so multi-select is the
        // default.
        Boolean bool = RawJsonUtils.valueAt(this.options, "singleSelect").castTo(Boolean.class, true);
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public final Integer getMinSelected() {
        // No default is applied here; the Integer is passed back as asInt gives it, so callers
        // must allow for null.
        return RawJsonUtils.valueAt(this.options, "minSelected").asInt();
    }

    public final Integer getMaxSelected() {
        return RawJsonUtils.valueAt(this.options, "maxSelected").asInt();
    }

    public final List<PreferenceOption> sortOptions(List<PreferenceOption> list) {
        Boolean sortOnLabel = RawJsonUtils.valueAt(this.options, "sortOnLabel").castTo(Boolean.class, true);
        if (sortOnLabel != null ? sortOnLabel.booleanValue() : false) {
            // sortedWith returns a new sorted list and leaves the input untouched; without a true
            // "sortOnLabel", the same list instance comes back unsorted.
            return CollectionsKt.sortedWith(list, new LabelComparator());
        }
        return list;
    }
}
