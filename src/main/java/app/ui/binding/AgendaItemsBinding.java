/*
 * Binds an agenda list screen: an AgendaItemsListViewModel drives a paged grid, a progress bar, a
 * swipe-to-refresh layout and an included empty-view card. Setters and LiveData callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates just the views whose inputs changed. Loading state and agenda
 * items are LiveData watched through local field slots 0 and 1, and each pass that reads them
 * registers them again. A pull-to-refresh comes back through SwipeRefreshRelay into onRefresh,
 * which starts RefreshAgendaItems for the bound view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.grid.CellItem;
import app.agenda2.AgendaList;
import e.a.a.listeners.SwipeRefreshRelay;
import app.agenda.AgendaItemsListViewModel;
import app.agenda.RefreshAgendaItems;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public class AgendaItemsBinding extends AgendaItemsListBinding implements SwipeRefreshRelay.RefreshCallback {
    /**
     * Five binding slots; slot 1, the content frame, includes the agenda_empty_view layout, whose
     * binding lands in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Null, so mapBindings resolves no extra views by id alone.
     */
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout contentFrame;
    public final CardBaseBinding emptyView;
    /**
     * Source bits: 1 loading state changed, 2 agenda items changed, 4 view model replaced, 8 full
     * rebind. During a pass, 16 or 32 records whether the items value was non-null or null. Masks
     * such as 13 (1|4|8) pick the inputs a view depends on.
     */
    public long dirtyFlags;
    public final ProgressBar progressBar;
    /**
     * Created once in the constructor with source id 1 and attached to the swipe layout on each
     * full rebind.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    static {
        includes.setIncludes(1, new String[]{"agenda_empty_view"}, new int[]{4}, new int[]{R.layout.agenda_empty_view});
        viewsWithIds = null;
    }

    public AgendaItemsBinding(DataBindingComponent bindingComponent, View root) {
        // Slot order from mapBindings: 0 swipe layout, 1 content frame, 2 grid, 3 progress bar, 4
        // included empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private AgendaItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves one observer slot each for loading state and agenda items.
        super(bindingComponent, root, 2, (PagedGridView) bindings[2], (SwipeRefreshLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.gridView.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.emptyView = (CardBaseBinding) bindings[4];
        setContainedBinding(this.emptyView);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can recover it from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.refreshListener = new SwipeRefreshRelay(this, 1);
        // Replaces the -1 set above with only the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: bit 8 is in every mask tested by executeBindings, so it
            // alone makes every view rebind.
            this.dirtyFlags = 8;
        }
        // The included card keeps its own flags, so it has to be invalidated separately.
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending for this binding too.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included card's LiveData observers follow the same
        // lifecycle.
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; false tells the caller that this layout has no such
        // variable.
        if (2 == variableId) {
            setViewModel((AgendaItemsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AgendaItemsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Bit 4 is in masks 12, 13 and 14, so the scheduled pass re-reads every view that depends
        // on the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is loading
        // state, 1 is agenda items.
        if (localFieldId == 0) {
            return onChangeViewModelLoadingState((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelAgendaItems((LiveData) object, fieldId);
    }

    private boolean onChangeViewModelLoadingState(LiveData<Boolean> loadingState, int fieldId) {
        // Field id 0 means the LiveData value itself changed; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAgendaItems(LiveData<PagedList<CellItem>> agendaItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass marks the binding dirty again instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AgendaItemsListViewModel viewModel = this.viewModel;
        AgendaList viewModelSettings;
        PagedList<CellItem> viewModelAgendaItemsGetValue;
        int progressBarVisibility;
        boolean viewModelLoadingStateGetValue;
        int viewModelSettingsTintColor;
        if ((dirtyFlags2 & 15) != 0) {
            if ((dirtyFlags2 & 13) != 0) {
                LiveData<Boolean> viewModelLoadingState = viewModel != null ? viewModel.loadingState : null;
                // Moves the slot-0 observer onto the current view model's LiveData, or drops it
                // when there is none.
                updateLiveDataRegistration(0, viewModelLoadingState);
                // safeUnbox turns a null Boolean, such as an unset LiveData value, into false, so
                // the refresh spinner is then off.
                viewModelLoadingStateGetValue = safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
            } else {
                viewModelLoadingStateGetValue = false;
            }
            if ((dirtyFlags2 & 12) != 0) {
                viewModelSettings = viewModel != null ? (AgendaList) viewModel.getSettings() : null;
                if (viewModelSettings != null) {
                    viewModelSettingsTintColor = viewModelSettings.getTintColor();
                } else {
                    // Without settings the tint falls back to 0.
                    viewModelSettingsTintColor = 0;
                }
            } else {
                viewModelSettingsTintColor = 0;
                viewModelSettings = null;
            }
            long agendaItemsFlags = dirtyFlags2 & 14;
            if (agendaItemsFlags != 0) {
                LiveData<PagedList<CellItem>> viewModelAgendaItems = viewModel != null ? viewModel.agendaItems : null;
                int viewModelAgendaItemsIsNull = 1;
                // Registered again even when only the view model changed, so the grid follows the
                // new model's item stream.
                updateLiveDataRegistration(1, viewModelAgendaItems);
                if (viewModelAgendaItems != null) {
                    viewModelAgendaItemsGetValue = viewModelAgendaItems.getValue();
                } else {
                    viewModelAgendaItemsGetValue = null;
                }
                if (viewModelAgendaItemsGetValue != null) {
                    viewModelAgendaItemsIsNull = 0;
                }
                if (agendaItemsFlags != 0) {
                    dirtyFlags2 |= viewModelAgendaItemsIsNull != 0 ? 32 : 16;
                }
                // the progress bar shows until the first page of items has arrived
                progressBarVisibility = viewModelAgendaItemsIsNull != 0 ? 0 : 8;
            } else {
                viewModelAgendaItemsGetValue = null;
                progressBarVisibility = 0;
            }
        } else {
            viewModelSettingsTintColor = 0;
            viewModelAgendaItemsGetValue = null;
            progressBarVisibility = 0;
            viewModelSettings = null;
            viewModelLoadingStateGetValue = false;
        }
        // Grid and progress bar both depend on the items value. A view model with no items yet
        // gives setCells null and visibility 0, so the bar shows; any delivered list gives 8 and
        // hides it.
        if ((dirtyFlags2 & 14) != 0) {
            this.gridView.setCells(viewModelAgendaItemsGetValue);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // Style, the empty card's view model and tint depend only on the view model itself, so
        // bits 4 and 8 are enough.
        if ((dirtyFlags2 & 12) != 0) {
            this.gridView.setStyle(viewModelSettings);
            this.emptyView.setViewModel(viewModel);
            // The tint is 0 here whenever the view model or its settings are missing.
            e.d.a.b.c.q.d.r(this.swipeRefreshLayout, viewModelSettingsTintColor);
        }
        if ((dirtyFlags2 & 8) != 0) {
            // Attached only on full rebinds: once after construction and again after each
            // invalidateAll.
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags2 & 13) != 0) {
            // Bits 1, 4 and 8 cover both a new loading value and a new view model.
            this.swipeRefreshLayout.setRefreshing(viewModelLoadingStateGetValue);
        }
        // Runs after setViewModel above, so the card binds against the same view model in this
        // pass.
        executeBindingsOn(this.emptyView);
    }

    @Override
    public final void onRefresh(int sourceId) {
        AgendaItemsListViewModel viewModel = this.viewModel;
        boolean viewModelNullCastIntToBoolean = viewModel != null;
        // With no bound view model a pull-to-refresh does nothing; the source id is not consulted.
        if (viewModelNullCastIntToBoolean) {
            // Builds a RefreshAgendaItems for the current view model and hands it on through
            // static helpers.
            a0.v.c.k.M(w.b.k.o.F0(viewModel), null, null, new RefreshAgendaItems(viewModel, null), 3, null);
        }
    }
}
