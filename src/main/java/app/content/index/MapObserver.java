/*
 * Watches the history's schedule data for IndexViewModel. On each change it launches a new
 * IndexUpdateCoroutine on a dispatcher obtained through CoroutineScopes.
 */
package app.content.index;

import app.observe.CoroutineScopes;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.Observer;

public final class MapObserver<T> implements Observer {
    public final /* synthetic */ IndexViewModel viewModel;

    public MapObserver(IndexViewModel indexViewModel) {
        this.viewModel = indexViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        // Recomputes the contexts in a coroutine launched from the view model
        a0.v.c.k.M(w.b.k.o.F0(this.viewModel), CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers.INSTANCE)), null, new IndexUpdateCoroutine(this, null), 2, null);
    }
}
