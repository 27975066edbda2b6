/*
 * Builds the map from inserts to cell items that MagazinePagingFactory mixes into the paged feed.
 * It combines the style helper's filtered inserts with the view model's channels, keeps only
 * inserts that have an index, builds an item for each, and sorts the pairs with
 * ItemOrderComparator before converting them to a map.
 */
package app.magazine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.grid.CellItem;
import app.insert.Insert;

public final class MagazineItemsSupplier extends kotlin.jvm.internal.Lambda<Map<Insert, ? extends CellItem>> implements kotlin.jvm.functions.Function0<Map<Insert, ? extends CellItem>> {
    public final MagazineViewModel viewModel;

    public MagazineItemsSupplier(MagazineViewModel magazineViewModel) {
        super(0);
        this.viewModel = magazineViewModel;
    }

    @Override // a0.v.b.a
    public Map<Insert, ? extends CellItem> invoke() {
        // channels is replaced by ScheduleRefreshCoroutine when the ad checksum changes, so each
        // invoke reflects the latest list. The result is cast to ArrayList just below, so this
        // helper must return one.
        List merged = a0.q.f.t(this.viewModel.getStyleHelper().getFilteredInserts(), this.viewModel.channels);
        ArrayList arrayList = new ArrayList();
        Iterator it2 = ((ArrayList) merged).iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            Insert insert = (Insert) next;
            Integer num = null;
            if (insert != null) {
                num = insert.getIndex();
            }
            // Null entries and inserts without an index are dropped here, because a position is
            // needed to place the item.
            if (num != null) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = arrayList.iterator();
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            Object next2 = it3.next();
            Insert insert2 = (Insert) next2;
            kotlin.Pair pair = null;
            // buildItem runs anew on every invoke for each kept insert; an insert whose item comes
            // back null is left out of the map.
            CellItem cellItem = insert2 == null ? null : insert2.buildItem();
            if (cellItem != null) {
                pair = new kotlin.Pair(next2, cellItem);
            }
            if (pair != null) {
                arrayList2.add(pair);
            }
        }
        // The sort happens on the pair list, before the pairs are turned into the returned map.
        return e.d.a.b.c.q.d.Y2(a0.q.f.y(arrayList2, new ItemOrderComparator()));
    }
}
