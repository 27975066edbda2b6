// Part of the androidx.fragment.app stand-in (fragment, not served by Maven Central): the
// LifecycleOwner of a fragment's view, alive from onCreateView to onDestroyView.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

class FragmentViewLifecycleOwner implements LifecycleOwner {
    private LifecycleRegistry lifecycleRegistry;

    void initialize() {
        if (lifecycleRegistry == null) lifecycleRegistry = new LifecycleRegistry(this);
    }

    boolean isInitialized() {
        return lifecycleRegistry != null;
    }

    @Override
    public Lifecycle getLifecycle() {
        initialize();
        return lifecycleRegistry;
    }

    void handleLifecycleEvent(Lifecycle.Event event) {
        lifecycleRegistry.handleLifecycleEvent(event);
    }
}
