/*
 * Concrete binding that shows or hides the progress bar from the view model's refreshing flag.
 * Three dirty bits drive it: 1 when the observed ObservableBoolean reports a change, 2 when a new
 * view model is set, and 4 on invalidateAll. executeBindings clears the bits, re-reads the flag
 * when any is set and pushes it to the progress bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.core.CoreApplicationModel;

public class ProgressBarBindingImpl extends ProgressBarBinding {
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 4 before any binding runs.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout frameLayout;

    public ProgressBarBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects two views from the layout: index 0 is the root FrameLayout and
        // index 1 is the progress bar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ProgressBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, used for the refreshing flag.
        super(bindingComponent, view, 1, (ProgressBar) bindings[1]);
        this.progressBar.setTag((Object) null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag((Object) null);
        // Tagging the root with this binding lets DataBindingUtil find the binding from its view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id is reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelRefreshingState((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeViewModelRefreshingState(ObservableBoolean refreshingState, int fieldId) {
        // Only field id 0 sets bit 1; returning true asks the framework to schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset under one lock, so a change arriving during execution sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CoreApplicationModel coreApplicationModel = this.mViewModel;
        ObservableBoolean refreshingState = null;
        // Nonzero if any of bits 1, 2 or 4 is set. After setViewModel, for example, the value is 2
        // and the flag is re-read, while 0 skips all work.
        long viewModelFlags = dirtyFlags & 7;
        boolean refreshing = false;
        if (viewModelFlags != 0) {
            if (coreApplicationModel != null) {
                refreshingState = coreApplicationModel.getRefreshingFlag();
            }
            // Re-registering slot 0 moves observation to the current model's flag, or stops it
            // when the model or its flag is null.
            updateRegistration(0, refreshingState);
            if (refreshingState != null) {
                // A null model or flag leaves refreshing false.
                refreshing = refreshingState.get();
            }
        }
        if (viewModelFlags != 0) {
            e.d.a.b.c.q.d.P(this.progressBar, refreshing);
        }
    }

    @Override
    public void setViewModel(CoreApplicationModel coreApplicationModel) {
        this.mViewModel = coreApplicationModel;
        // Bit 2 forces the flag to be re-read from the new model on the next executeBindings.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners of property 2, then requestRebind schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the view model, is accepted; any other id returns false, which tells
        // callers the variable does not belong to this layout.
        if (2 != variableId) {
            return false;
        }
        setViewModel((CoreApplicationModel) variable);
        return true;
    }
}
