// Stand-in for androidx.navigation.NavBackStackEntry (navigation-runtime, not served by Maven
// Central): a destination on a NavController's back stack with its arguments, a Lifecycle (capped
// by the NavController's host) and a ViewModelStore that lives until the entry is popped.
package androidx.navigation;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.UUID;

public final class NavBackStackEntry implements LifecycleOwner, ViewModelStoreOwner {
    private final NavDestination destination;
    private final Bundle args;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    final UUID id;
    private final NavControllerViewModel navControllerViewModel;
    private Lifecycle.State hostLifecycle = Lifecycle.State.CREATED;
    private Lifecycle.State maxLifecycle = Lifecycle.State.RESUMED;

    NavBackStackEntry(NavDestination destination, Bundle args, LifecycleOwner navControllerLifecycleOwner, NavControllerViewModel navControllerViewModel) {
        this(destination, args, navControllerLifecycleOwner, navControllerViewModel, UUID.randomUUID());
    }

    NavBackStackEntry(NavDestination destination, Bundle args, LifecycleOwner navControllerLifecycleOwner, NavControllerViewModel navControllerViewModel, UUID id) {
        this.id = id;
        this.destination = destination;
        this.args = args;
        this.navControllerViewModel = navControllerViewModel;
        if (navControllerLifecycleOwner != null) hostLifecycle = navControllerLifecycleOwner.getLifecycle().getCurrentState();
    }

    public NavDestination getDestination() {
        return destination;
    }

    public Bundle getArguments() {
        return args;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (navControllerViewModel == null) {
            throw new IllegalStateException("You must call setViewModelStore() on your NavHostController before accessing the ViewModelStore of a navigation graph.");
        }
        return navControllerViewModel.getViewModelStore(id);
    }

    void setMaxLifecycle(Lifecycle.State maxState) {
        maxLifecycle = maxState;
        updateState();
    }

    void handleLifecycleEvent(Lifecycle.Event event) {
        hostLifecycle = event.getTargetState();
        updateState();
    }

    // Popped: the lifecycle ends and the ViewModels are cleared.
    void destroy() {
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) lifecycle.setCurrentState(Lifecycle.State.CREATED);
        setMaxLifecycle(Lifecycle.State.DESTROYED);
        if (navControllerViewModel != null) navControllerViewModel.clear(id);
    }

    private void updateState() {
        Lifecycle.State state = hostLifecycle.ordinal() < maxLifecycle.ordinal() ? hostLifecycle : maxLifecycle;
        if (state == Lifecycle.State.DESTROYED && lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) return;
        lifecycle.setCurrentState(state);
    }
}
