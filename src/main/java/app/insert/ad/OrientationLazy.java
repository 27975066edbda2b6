/*
 * Deferred reader of one orientation block of an ad map; it turns the nested map into an AdInfo
 * through AdInfo.Companion.fromMap, or gives null when the block is absent.
 */
package app.insert.ad;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.json.RawJsonUtils;

import java.util.Map;

public final class OrientationLazy extends Lambda<AdInfo> implements Function0<AdInfo> {

    public final int orientation;
    /**
     * Held as Object and cast to Map only on evaluation, so a non-map value fails with
     * ClassCastException on first use, not at construction.
     */
    public final Object data;

    public OrientationLazy(int i, Object obj) {
        super(0);
        this.orientation = i;
        this.data = obj;
    }

    // 0 reads the landscape block, 1 the portrait block
    @Override
    public final AdInfo invoke() {
        int i = this.orientation;
        if (i == 0) {
            String str = "landscape";
            Map map = RawJsonUtils.valueAt((Map) this.data, str).castTo(Map.class, true);
            if (map != null) {
                return AdInfo.Companion.fromMap(map);
            }
            return null;
        }
        // Any code other than 0 or 1 throws a NullPointerException when evaluated.
        if (i != 1) {
            throw null;
        }
        String str2 = "portrait";
        Map map2 = RawJsonUtils.valueAt((Map) this.data, str2).castTo(Map.class, true);
        return map2 != null ? AdInfo.Companion.fromMap(map2) : null;
    }
}
