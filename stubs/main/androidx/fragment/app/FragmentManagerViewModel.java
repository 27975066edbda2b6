// Part of the androidx.fragment.app stand-in (fragment, not served by Maven Central): kept in the
// host's ViewModelStore, it holds each fragment's ViewModelStore (and those of its child
// fragments) so that they outlive a configuration change of the activity.
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;

final class FragmentManagerViewModel extends ViewModel {
    private static final String KEY = "androidx.fragment.app.FragmentManagerViewModel";

    private final HashMap<String, FragmentManagerViewModel> childNonConfigs = new HashMap<>();
    private final HashMap<String, ViewModelStore> viewModelStores = new HashMap<>();

    static FragmentManagerViewModel getInstance(ViewModelStore store) {
        ViewModel existing = store.get(KEY);
        if (existing instanceof FragmentManagerViewModel) return (FragmentManagerViewModel) existing;
        FragmentManagerViewModel created = new FragmentManagerViewModel();
        store.put(KEY, created);
        return created;
    }

    FragmentManagerViewModel getChildNonConfig(Fragment f) {
        FragmentManagerViewModel child = childNonConfigs.get(f.mWho);
        if (child == null) {
            child = new FragmentManagerViewModel();
            childNonConfigs.put(f.mWho, child);
        }
        return child;
    }

    ViewModelStore getViewModelStore(Fragment f) {
        ViewModelStore store = viewModelStores.get(f.mWho);
        if (store == null) {
            store = new ViewModelStore();
            viewModelStores.put(f.mWho, store);
        }
        return store;
    }

    void clearNonConfigState(Fragment f) {
        FragmentManagerViewModel child = childNonConfigs.remove(f.mWho);
        if (child != null) child.onCleared();
        ViewModelStore store = viewModelStores.remove(f.mWho);
        if (store != null) store.clear();
    }

    @Override
    protected void onCleared() {
        for (FragmentManagerViewModel child : childNonConfigs.values()) child.onCleared();
        childNonConfigs.clear();
        for (ViewModelStore store : viewModelStores.values()) store.clear();
        viewModelStores.clear();
    }
}
