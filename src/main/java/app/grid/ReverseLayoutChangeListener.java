package app.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a reversed list (newest item at position 0, drawn at the bottom) on its newest item when
 * the list gets shorter, e.g. when the keyboard opens under a conversation.
 */
public final class ReverseLayoutChangeListener implements View.OnLayoutChangeListener {
    public final RecyclerView view;

    public ReverseLayoutChangeListener(RecyclerView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a shrinking bottom edge counts; a list with no adapter or no items has no position
        // 0.
        if (bottom < oldBottom && view.getAdapter() != null && view.getAdapter().getItemCount() > 0) {
            // Posted so the scroll runs after the current layout pass.
            view.post(() -> view.scrollToPosition(0));
        }
    }
}
