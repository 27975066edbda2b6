/*
 * Keeps an app bar, toolbar, table view and section container in step with a
 * NewGroupConversationViewModel through Android data binding. Setting the model sets a bit in
 * mDirtyFlags and requests a rebind. So does a change in any of the five observed LiveData values.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose inputs changed. Each of these has its own registration slot: the loading flag, the
 * nav-bar state, the two forward-navigation flags carried inside that state, and the profile's
 * section list. Because of this, subscriptions follow whichever objects currently sit behind them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

import app.messenger.group.create.NewGroupConversationViewModel;
import app.navbar.WizardNavBarConfig;
import app.table.TableSectionViewModel;

public class ChapterListBinding extends GroupPropertiesBinding {
    /**
     * There is one bit per input: 0x1 forward-navigation-is-final, 0x2 profile sections, 0x4
     * show-forward-navigation, 0x8 loading, 0x10 state, 0x20 the model itself and 0x40 full
     * invalidation. The value starts at -1, with every bit set, until the constructor's
     * invalidateAll narrows it to 0x40.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;
    public final FrameLayout mSectionsContainer;

    /**
     * Finds the five tagged views under root. The resulting array is indexed as the private
     * constructor casts it: 0 root layout, 1 app bar, 2 toolbar, 3 table view, 4 sections
     * container.
     */
    public ChapterListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private ChapterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to the superclass is the number of observable slots, matching cases 0 to 4
        // in onFieldChange.
        super(bindingComponent, root, 5, (AppBarLayout) bindings[1],
                (Toolbar) bindings[2],
                (TableView) bindings[3]);
        // Each view's layout tag is cleared once the views have been located, and the root is then
        // tagged with this binding so the binding can be looked up from the view.
        appBar.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.mSectionsContainer = (FrameLayout) bindings[4];
        mSectionsContainer.setTag(null);
        toolbar.setTag(null);
        tableView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules a first full bind so every view gets a value even before any model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any partly set bits are replaced by the single
            // 0x40 bit. Every mask in executeBindings (0x7f, 0x68, 0x75, 0x62, 0x70) includes
            // 0x40, so all views are rebound.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setPropertiesModel((NewGroupConversationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPropertiesModel(NewGroupConversationViewModel model) {
        // Bit 0x20 is included in every group mask, so a new model makes all three value groups
        // and the app bar be recomputed from it.
        this.propertiesModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // forward-is-final, 1 profile sections, 2 show-forward, 3 loading, 4 state. Returning true
        // tells the framework a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePropertiesModelForwardNavigationIsFinal((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangePropertiesModelProfileItems((LiveData) object, fieldId);
            case 2 :
                return onChangePropertiesModelShowForwardNavigation((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangePropertiesModelLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangePropertiesModelState((LiveData<WizardNavBarConfig>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropertiesModelForwardNavigationIsFinal(LiveData<Boolean> PropertiesModelForwardNavigationIsFinal, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Any other field id is ignored and
        // returns false; the four handlers below follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropertiesModelProfileItems(LiveData PropertiesModelProfileItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropertiesModelShowForwardNavigation(LiveData<Boolean> PropertiesModelShowForwardNavigation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropertiesModelLoading(LiveData<Boolean> PropertiesModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropertiesModelState(LiveData<WizardNavBarConfig> PropertiesModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that lands while this
        // method runs sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every group in this pass uses the same instance.
        NewGroupConversationViewModel propertiesModel = this.propertiesModel;
        int propertiesModelLoadingVisibility = 0;
        boolean propertiesModelForwardNavigationIsFinalGetValue = false;
        boolean propertiesModelShowForwardNavigationGetValue = false;
        List propertiesModelProfileItemsGetValue = null;
        WizardNavBarConfig propertiesModelStateGetValue = null;

        // 0x7f covers every input bit. Each later view-update mask is within 0x7f, so when none is
        // set nothing is read and nothing is applied.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The loading group runs for bits 0x40, 0x20 or 0x8. A null model, null LiveData or
            // null value unboxes to false, which makes the container GONE; loading true gives
            // VISIBLE.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Boolean> propertiesModelLoading = null;
                if (propertiesModel != null) {
                    propertiesModelLoading = propertiesModel.getLoading();
                }
                // Registering under slot 3 subscribes to the current loading LiveData and drops
                // any earlier one, so a new model's LiveData replaces the old subscription.
                // Passing null only unregisters.
                updateLiveDataRegistration(3, propertiesModelLoading);
                boolean propertiesModelLoadingGetValue = ViewDataBinding.safeUnbox(propertiesModelLoading != null ? propertiesModelLoading.getValue() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(propertiesModelLoadingGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                propertiesModelLoadingVisibility = propertiesModelLoadingGetValue ? View.VISIBLE : View.GONE;
            }
            // Mask 0x75 spans the model, the state and both nested flags, because the two
            // forward-navigation LiveData objects are read from the state's current value. When
            // the state changes, the nested ones are fetched again and re-registered under slots 0
            // and 2.
            if ((dirtyFlags & 0x75L) != 0) {
                LiveData<WizardNavBarConfig> propertiesModelState = null;
                if (propertiesModel != null) {
                    propertiesModelState = propertiesModel.getState();
                }
                updateLiveDataRegistration(4, propertiesModelState);
                if (propertiesModelState != null) {
                    propertiesModelStateGetValue = propertiesModelState.getValue();
                }
                LiveData<Boolean> propertiesModelForwardNavigationIsFinal = null;
                LiveData<Boolean> propertiesModelShowForwardNavigation = null;
                // If there is no model, no state LiveData or a null state value, both nested
                // LiveData stay null, both registrations are cleared and both flags unbox to
                // false.
                if (propertiesModelStateGetValue != null) {
                    propertiesModelForwardNavigationIsFinal = propertiesModelStateGetValue.getForwardNavigationIsFinal();
                    propertiesModelShowForwardNavigation = propertiesModelStateGetValue.getShowForwardNavigation();
                }
                updateLiveDataRegistration(0, propertiesModelForwardNavigationIsFinal);
                updateLiveDataRegistration(2, propertiesModelShowForwardNavigation);
                Boolean forwardNavigationIsFinalValue = propertiesModelForwardNavigationIsFinal != null ? propertiesModelForwardNavigationIsFinal.getValue() : null;
                Boolean showForwardNavigationValue = propertiesModelShowForwardNavigation != null ? propertiesModelShowForwardNavigation.getValue() : null;
                propertiesModelForwardNavigationIsFinalGetValue = ViewDataBinding.safeUnbox(forwardNavigationIsFinalValue);
                propertiesModelShowForwardNavigationGetValue = ViewDataBinding.safeUnbox(showForwardNavigationValue);
            }
            // The sections group runs for 0x40, 0x20 or 0x2. The list LiveData is reached through
            // the model's profile section view model, so a missing model or profile passes a null
            // list to setSections.
            if ((dirtyFlags & 0x62L) != 0) {
                TableSectionViewModel propertiesModelProfile = null;
                if (propertiesModel != null) {
                    propertiesModelProfile = propertiesModel.getProfile();
                }
                LiveData propertiesModelProfileItems = null;
                if (propertiesModelProfile != null) {
                    propertiesModelProfileItems = propertiesModelProfile.getSections();
                }
                updateLiveDataRegistration(1, propertiesModelProfileItems);
                if (propertiesModelProfileItems != null) {
                    propertiesModelProfileItemsGetValue = (List) propertiesModelProfileItems.getValue();
                }
            }
        }
        // The app bar depends only on the state value, so it is refreshed for the model, state or
        // invalidate bits but not for the nested flags.
        if ((dirtyFlags & 0x70L) != 0) {
            e.d.a.b.c.q.d.T(appBar, propertiesModelStateGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            mSectionsContainer.setVisibility(propertiesModelLoadingVisibility);
        }
        // The toolbar receives the state plus both unboxed forward-navigation flags, so it uses
        // the same 0x75 mask as the group that computes them.
        if ((dirtyFlags & 0x75L) != 0) {
            e.d.a.b.c.q.d.F(toolbar, propertiesModelStateGetValue, propertiesModelShowForwardNavigationGetValue, propertiesModelForwardNavigationIsFinalGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            tableView.setSections(propertiesModelProfileItemsGetValue);
        }
    }
}
