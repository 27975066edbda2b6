/*
 * Passes a list through unchanged after checking whether the view model's pendingKeys hold any key
 * not yet in seenKeys. If one does, it marks all pending keys as seen and hands a new
 * SyncProfilesAction for the view model to a helper, with a context built from a dispatcher.
 */
package app.magazine;

import java.util.List;

import app.observe.CoroutineScopes;
import kotlinx.coroutines.Dispatchers;

public final class AuthorFetchTrigger<I, O> implements androidx.arch.core.util.Function<List<Object>, List<Object>> {
    public final MagazineViewModel viewModel;

    public AuthorFetchTrigger(MagazineViewModel magazineViewModel) {
        this.viewModel = magazineViewModel;
    }

    @Override // w.c.a.c.a
    public List<Object> apply(List<Object> obj) {
        List list = obj;
        MagazineViewModel magazineViewModel = this.viewModel;
        // A single unseen key is enough to start a sync. Copying every pending key into seenKeys
        // first stops the same keys from starting another sync on the next list.
        if (!magazineViewModel.seenKeys.containsAll(magazineViewModel.pendingKeys)) {
            magazineViewModel.seenKeys.addAll(magazineViewModel.pendingKeys);
            a0.v.c.k.M(w.b.k.o.F0(magazineViewModel), CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers.INSTANCE)), null, new SyncProfilesAction(magazineViewModel), 2, null);
        }
        return list;
    }
}
