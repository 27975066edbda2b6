/*
 * Lazily pulls the "targeting" object out of an ad map, giving null when the entry is missing or
 * when reading it throws.
 */
package app.insert.ad;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.json.RawJsonUtils;

import java.util.Map;

public final class TargetingLazy extends Lambda<Map<String, ? extends Object>> implements Function0<Map<String, ? extends Object>> {

    public final Map data;

    public TargetingLazy(Map map) {
        super(0);
        this.data = map;
    }

    @Override
    public Map<String, ? extends Object> invoke() {
        Map map = null;
        // Catching Throwable turns errors as well as exceptions into null, so callers of this lazy
        // never see a failure from the read.
        try {
            map = RawJsonUtils.valueAt(this.data, "targeting").castTo(Map.class, true);
        } catch (Throwable unused) {
            // unreadable targeting counts as none
        }
        return map;
    }
}
