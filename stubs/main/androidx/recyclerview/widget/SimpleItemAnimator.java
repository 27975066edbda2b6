// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator (recyclerview, not served by Maven
// Central): an item animator that may or may not animate item changes; this RecyclerView applies
// changes without animation, so the flag only records the choice.
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() {
        return mSupportsChangeAnimations;
    }

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
