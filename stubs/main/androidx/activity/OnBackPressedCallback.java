// Stand-in for androidx.activity.OnBackPressedCallback (activity, not served by Maven Central): a
// back-press handler that an OnBackPressedDispatcher calls while it is enabled.
package androidx.activity;

public abstract class OnBackPressedCallback {
    private boolean enabled;
    Runnable onRemove;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void remove() {
        if (onRemove != null) onRemove.run();
    }

    public abstract void handleOnBackPressed();
}
