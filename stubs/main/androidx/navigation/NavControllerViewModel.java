// Part of the androidx.navigation stand-in (navigation-runtime, not served by Maven Central): kept in
// the NavHost's ViewModelStore, it holds the ViewModelStore of each back stack entry, so that those
// are cleared when the entry is popped or when the NavHost itself is gone for good.
package androidx.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;
import java.util.UUID;

final class NavControllerViewModel extends ViewModel {
    private static final String KEY = "androidx.navigation.NavControllerViewModel";

    private final HashMap<UUID, ViewModelStore> viewModelStores = new HashMap<>();

    static NavControllerViewModel getInstance(ViewModelStore store) {
        ViewModel existing = store.get(KEY);
        if (existing instanceof NavControllerViewModel) return (NavControllerViewModel) existing;
        NavControllerViewModel created = new NavControllerViewModel();
        store.put(KEY, created);
        return created;
    }

    ViewModelStore getViewModelStore(UUID backStackEntryId) {
        ViewModelStore store = viewModelStores.get(backStackEntryId);
        if (store == null) {
            store = new ViewModelStore();
            viewModelStores.put(backStackEntryId, store);
        }
        return store;
    }

    void clear(UUID backStackEntryId) {
        ViewModelStore store = viewModelStores.remove(backStackEntryId);
        if (store != null) store.clear();
    }

    @Override
    protected void onCleared() {
        for (ViewModelStore store : viewModelStores.values()) store.clear();
        viewModelStores.clear();
    }
}
