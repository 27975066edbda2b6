/*
 * Coroutine body started by ScheduleRefreshTrigger. It reads the channel's ad inserts from the
 * history and reduces their parameter maps to a checksum. When the checksum differs from the view
 * model's cacheKey, it stores the new key and inserts and invalidates the current paged list's
 * data source, so paging reloads with the new mixins. When the checksum matches nothing changes,
 * so repeated triggers with the same ads cost only the hash.
 */
package app.magazine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import app.client.Checksums;
import app.grid.CellItem;
import app.insert.Insert;
import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.renmetix.androidcore.content.magazine.MagazineViewModel$scheduleLiveData$1$1", f = "MagazineViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScheduleRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

    // Set from the object passed to create; invokeSuspend does not read it.
    public CoroutineScope scope;

    public final ScheduleRefreshTrigger trigger;

    public ScheduleRefreshCoroutine(ScheduleRefreshTrigger scheduleRefreshTrigger, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.trigger = scheduleRefreshTrigger;
    }

    @Override // a0.s.k.a.h
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        if (continuation != null) {
            ScheduleRefreshCoroutine scheduleRefreshCoroutine = new ScheduleRefreshCoroutine(this.trigger, continuation);
            scheduleRefreshCoroutine.scope = (CoroutineScope) obj;
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) scheduleRefreshCoroutine;
        }
        a0.v.c.h.g("completion");
        throw null;
    }

    @Override // a0.v.b.p
    public final Object invoke(CoroutineScope coroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return ((ScheduleRefreshCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // a0.s.k.a.h
    public final Object invokeSuspend(Object obj) {
        e.d.a.b.c.q.d.M2(obj);
        List<Insert> list = this.trigger.viewModel.channelConfig.getHistory().getAds(this.trigger.viewModel.channelConfig);
        // One entry per insert: a null insert or one without params adds null, and any other adds
        // its params as a SortedMap. The string form therefore lists keys in sorted order,
        // whatever order the source map used.
        Collection collection = new ArrayList<>(e.d.a.b.c.q.d.q0(list, 10));
        for (Insert insert : list) {
            Map attributes;
            SortedMap map;
            if (insert != null && (attributes = insert.getParams()) != null) {
                map = e.d.a.b.c.q.d.g3(attributes);
            } else {
                map = null;
            }
            collection.add(map);
        }
        // Hashing the list's text means two ad lists with equal params in the same order give the
        // same key, even if the Insert objects differ.
        String checksum = Checksums.hash(collection.toString());
        if (!a0.v.c.h.a(checksum, this.trigger.viewModel.cacheKey)) {
            MagazineViewModel magazineViewModel = this.trigger.viewModel;
            magazineViewModel.cacheKey = checksum;
            // MagazineItemsSupplier reads channels, so storing it before invalidating lets the
            // reloaded data source build its mixins from the new list.
            magazineViewModel.channels = list;
            androidx.paging.PagedList<CellItem> pagedList = magazineViewModel.pagedList.getValue();
            // With no paged list or no data source yet, the key and channels are still updated,
            // and the next data source to be created uses them.
            if (pagedList != null) {
                androidx.paging.DataSource dataSource = pagedList.getDataSource();
                if (dataSource != null) {
                    dataSource.invalidate();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
