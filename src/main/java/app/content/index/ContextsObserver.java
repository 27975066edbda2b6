/*
 * Whenever IndexViewModel.items emits a new channel context list, this merges it with the view
 * model's current inserts through combineContexts. It then passes the merged cells and
 * contextsLive to a helper.
 */
package app.content.index;

import a0.v.c.Intrinsics;

import app.grid.CellItem;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class ContextsObserver<T> implements Observer {
    public final /* synthetic */ IndexViewModel viewModel;

    public ContextsObserver(IndexViewModel indexViewModel) {
        this.viewModel = indexViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        // The emitted value is the channel context list itself, not a change set.
        List list = (List) obj;
        IndexViewModel indexViewModel = viewModel;
        MediatorLiveData<List<CellItem>> contextsLive = indexViewModel.contextsLive;
        Intrinsics.b(list, "it");
        e.d.a.b.c.q.d.i(contextsLive, IndexViewModel.combineContexts(indexViewModel, list));
    }
}
