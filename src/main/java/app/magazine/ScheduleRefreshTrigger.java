/*
 * Passes its map argument through unchanged while handing a new ScheduleRefreshCoroutine for the
 * view model to a helper, with a context built from a dispatcher. Every call starts another
 * coroutine, and that coroutine decides whether the ads changed.
 */
package app.magazine;

import java.util.Map;

import app.observe.CoroutineScopes;
import kotlinx.coroutines.Dispatchers;

public final class ScheduleRefreshTrigger extends kotlin.jvm.internal.Lambda<Map<String, ? extends Object>> implements kotlin.jvm.functions.Function1<Map<String, ? extends Object>, Map<String, ? extends Object>> {
    public final MagazineViewModel viewModel;

    public ScheduleRefreshTrigger(MagazineViewModel magazineViewModel) {
        super(1);
        this.viewModel = magazineViewModel;
    }

    @Override // a0.v.b.l_2
    public Map<String, ? extends Object> invoke(Map<String, ? extends Object> map) {
        a0.v.c.k.M(w.b.k.o.F0(this.viewModel), CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers.INSTANCE)), null, new ScheduleRefreshCoroutine(this, null), 2, null);
        // The map's contents are never read; only the side effect of the call matters.
        return map;
    }
}
