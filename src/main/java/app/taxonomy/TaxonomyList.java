/*
 * Holds a list of taxonomy entries and selects the entries whose tag type equals a given string.
 */
package app.taxonomy;

import a0.v.c.Intrinsics;

import com.renmetix.androidcore.engine.taxonomy.TaxonomyEntry;

import java.util.ArrayList;
import java.util.List;

public final class TaxonomyList {
    public final List<TaxonomyEntry> taxonomyEntries;

    public TaxonomyList(List<TaxonomyEntry> list) {
        this.taxonomyEntries = list;
    }

    /**
     * Returns a new list on every call, in the original order, and empty when nothing matches. A
     * null tagType ends with an exception before the scan.
     */
    public final List<TaxonomyEntry> filterByTagType(String str) {
        if (str == null) {
            Intrinsics.g("tagType");
            throw null;
        }
        List<TaxonomyEntry> list = this.taxonomyEntries;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (Intrinsics.a(((TaxonomyEntry) obj).getTagType(), str)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
