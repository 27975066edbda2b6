package app.magazine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import app.client.Checksums;
import app.grid.CellItem;
import app.insert.Insert;
import l.a.h0;

@a0.s.k.a.e_2(c = "com.renmetix.androidcore.content.magazine.MagazineViewModel$scheduleLiveData$1$1", f = "MagazineViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScheduleRefreshCoroutine extends a0.s.k.a.h implements a0.v.b.p<h0, a0.s.d<? super a0.n>, Object> {

    public h0 scope;

    public final ScheduleRefreshTrigger trigger;

    public ScheduleRefreshCoroutine(ScheduleRefreshTrigger scheduleRefreshTrigger, a0.s.d continuation) {
        super(2, continuation);
        this.trigger = scheduleRefreshTrigger;
    }

    @Override // a0.s.k.a.h
    public final a0.s.d<a0.n> i(Object obj, a0.s.d<?> continuation) {
        if (continuation != null) {
            ScheduleRefreshCoroutine scheduleRefreshCoroutine = new ScheduleRefreshCoroutine(this.trigger, continuation);
            scheduleRefreshCoroutine.scope = (h0) obj;
            return (a0.s.d<a0.n>) (a0.s.d) scheduleRefreshCoroutine;
        }
        a0.v.c.h.g("completion");
        throw null;
    }

    @Override // a0.v.b.p
    public final Object g(h0 coroutineScope, a0.s.d<? super a0.n> continuation) {
        return ((ScheduleRefreshCoroutine) i(coroutineScope, continuation)).o(a0.n.a);
    }

    @Override // a0.s.k.a.h
    public final Object o(Object obj) {
        e.d.a.b.c.q.d.M2(obj);
        List<Insert> list = this.trigger.viewModel.channelConfig.getInsertSource().getInserts(this.trigger.viewModel.channelConfig);
        Collection collection = new ArrayList<>(e.d.a.b.c.q.d.q0(list, 10));
        for (Insert insert : list) {
            Map attributes;
            SortedMap map;
            if (insert != null && (attributes = insert.attributes) != null) {
                map = e.d.a.b.c.q.d.g3(attributes);
            } else {
                map = null;
            }
            collection.add(map);
        }
        String checksum = Checksums.hash(collection.toString());
        if (!a0.v.c.h.a(checksum, this.trigger.viewModel.cacheKey)) {
            MagazineViewModel magazineViewModel = this.trigger.viewModel;
            magazineViewModel.cacheKey = checksum;
            magazineViewModel.channels = list;
            w.u.j<CellItem> pagedList = magazineViewModel.pagedList.d();
            if (pagedList != null) {
                w.u.g dataSource = pagedList.p();
                if (dataSource != null) {
                    dataSource.c();
                }
            }
        }
        return a0.n.a;
    }
}
