/*
 * Keeps a wizard screen's app bar and toolbar in step with the step host view model. Three things
 * are observed, each under its own local field id: the host's step state, which holds the
 * navigation bar config, and the config's two boolean live values for final step and forward
 * navigation. Each change handler sets one bit in mDirtyFlags and returns true so that a rebind is
 * scheduled. executeBindings then takes and clears those bits under the lock, walks the chain
 * again from the view model, re-registers on whatever objects it now finds and hands the results
 * to the two views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import app.navbar.WizardNavBarConfig;
import app.wizard.StepHostViewModel;
import app.wizard.Wizard;

/**
 * Binds the wizard's app bar and toolbar to the current step's navigation bar configuration.
 */
public class AppBarBinding extends WizardBinding {

    // views
    public final ConstraintLayout rootLayout;
    // bits 0-2: observed fields, bit 3: view model, bit 4: invalidate-all
    public long mDirtyFlags;

    public AppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observed fields, matching local ids 0 to 2 used by the
        // registrations and onFieldChange; bindings holds the root, app bar and toolbar at indices
        // 0, 1 and 2.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[1], (Toolbar) bindings[2]);
        mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views; the binding itself is then
        // stored on root under the dataBinding id so it can be looked up from the view.
        this.rootLayout.setTag(null);
        this.appBar.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones value with only the invalidate-all bit; 0x10 still passes every
        // mask in executeBindings, so the first pass reads and applies everything.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the same lock the change handlers use, so a change arriving
            // during this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean finalStep = false;
        boolean wizardFlowVisible = false;
        WizardNavBarConfig navigationBar = null;
        final StepHostViewModel stepHost = this.viewModel;
        if ((dirtyFlags & 0x1fL) != 0) {
            Wizard wizardFlow = null;
            if (stepHost != null) {
                wizardFlow = stepHost.host;
            }
            androidx.databinding.ObservableField wizardFlowState = null;
            if (wizardFlow != null) {
                wizardFlowState = wizardFlow.stepState;
            }
            // Re-registering on each pass moves the listener to the current step state object;
            // when the chain is broken and null is passed, the old registration is dropped.
            updateRegistration(1, wizardFlowState);
            if (wizardFlowState != null) {
                // read stepState.f
                navigationBar = (WizardNavBarConfig) wizardFlowState.get();
            }
            LiveData<Boolean> finalStepLive = null;
            LiveData<Boolean> wizardFlowVisibleLive = null;
            if (navigationBar != null) {
                // read navigationBar.forwardNavigationIsFinal
                finalStepLive = navigationBar.getForwardNavigationIsFinal();
                // read navigationBar.showForwardNavigation
                wizardFlowVisibleLive = navigationBar.getShowForwardNavigation();
            }
            updateLiveDataRegistration(0, finalStepLive);
            updateLiveDataRegistration(2, wizardFlowVisibleLive);
            // A missing config or an unset live value leaves these null, and safeUnbox turns null
            // into false, so both flags default to false.
            Boolean finalStepValue = null;
            Boolean wizardFlowVisibleValue = null;
            if (finalStepLive != null) {
                // read finalStepLive.getValue()
                finalStepValue = finalStepLive.getValue();
            }
            if (wizardFlowVisibleLive != null) {
                // read wizardFlowVisibleLive.getValue()
                wizardFlowVisibleValue = wizardFlowVisibleLive.getValue();
            }
            // read ViewDataBinding.safeUnbox(finalStepLive.getValue())
            finalStep = ViewDataBinding.safeUnbox(finalStepValue);
            // read ViewDataBinding.safeUnbox(wizardFlowVisibleLive.getValue())
            wizardFlowVisible = ViewDataBinding.safeUnbox(wizardFlowVisibleValue);
        }
        // 0x1a covers the step state, view model and invalidate-all bits but not 0x1 or 0x4; for
        // example, when only the final-step value changes, dirty is 0x1, 0x1 & 0x1a is 0 and the
        // app bar call is skipped, while the toolbar call under 0x1f still runs with the new flag.
        if ((dirtyFlags & 0x1aL) != 0) {
            e.d.a.b.c.q.d.T(this.appBar, navigationBar);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            e.d.a.b.c.q.d.F(this.toolbar, navigationBar, wizardFlowVisible, finalStep);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHostStepStateForwardNavigationIsFinal((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelHostStepState((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelHostStepStateShowForwardNavigation((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHostStepStateForwardNavigationIsFinal(LiveData<Boolean> ViewModelHostStepStateForwardNavigationIsFinal, int fieldId) {
        // fieldId 0 means the observed object as a whole changed; any other property id returns
        // false and requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelHostStepState(androidx.databinding.ObservableField ViewModelHostStepState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelHostStepStateShowForwardNavigation(LiveData<Boolean> ViewModelHostStepStateShowForwardNavigation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void setViewModel(StepHostViewModel ViewModel) {
        // Bit 0x8 is set and a rebind requested; the new view model is read, and its three fields
        // re-registered, only on the next executeBindings.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((StepHostViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
