/*
 * Lazy reader of an ad map's "size" entry: a list of exactly two numbers is taken as width then
 * height for an android Size, and invoke returns null in every case.
 */
package app.insert.ad;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Size;

import app.json.RawJsonUtils;

import java.util.List;
import java.util.Map;

public final class SizeLazy extends Lambda implements Function0 {

    public final Map data;

    public SizeLazy(Map map) {
        super(0);
        this.data = map;
    }

    @Override
    public Object invoke() {
        List list = RawJsonUtils.valueAt(this.data, "size").castTo(List.class, true);
        // Elements are cast to Number, so a two-element list holding anything else throws
        // ClassCastException.
        if (!(list == null || list.isEmpty()) && list.size() == 2) {
            new Size(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
        }
        return null;
    }
}
