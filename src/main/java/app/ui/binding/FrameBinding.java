/*
 * Concrete binding for a layout whose only mapped view is a single frame, with no observed fields
 * and no values pushed into views. Its dirty flags only record whether a rebind was requested.
 * invalidateAll sets bit 2 and schedules a rebind, and executeBindings just clears the flags, so
 * hasPendingBindings turns false again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.bookmarks.factory.SearchViewModel;

public class FrameBinding extends MasterDetailBinding {

    public long       mDirtyFlags             = -1L;
    public final FrameLayout frame;

    public FrameBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // One view is mapped. bindings[0] is the frame, and its tag is cleared once it has been
        // captured.
        final Object[] bindings = mapBindings(component, root, 1, null, null);
        frame = (FrameLayout) bindings[0];
        frame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean theme = false;
        // Variable id 2 is reported as handled after the cast checks its type, but nothing is
        // stored. Every other id returns false.
        if (2 == variableId) {
            final SearchViewModel viewModel = (SearchViewModel) variable;
            theme = true;
        }

        return theme;
    }

}
