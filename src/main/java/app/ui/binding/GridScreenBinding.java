/*
 * Binds the index grid screen to an IndexViewModel. Its contextsData list feeds the grid and the
 * progress bar, its loading LiveData drives the swipe-refresh spinner, and its styler sets the
 * grid style and accent color; the included index_empty_view binding receives the same view model.
 * Dirty bits are 1 for loading, 2 for the cell list, 4 for a new view model and 8 for
 * invalidateAll. mCallback0 is a SwipeRefreshRelay built around this binding, whose
 * RefreshCallback.onRefresh starts the view model's refresh. The included binding is invalidated,
 * given the lifecycle owner, checked for pending work and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.content.index.IndexViewModel;
import app.content.index.RefreshJob;
import app.grid.CellItem;
import app.empty.ChannelsGridLayout;
import e.a.a.listeners.SwipeRefreshRelay;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.StandardGridView;

import java.util.List;

public class GridScreenBinding extends IndexFragmentBinding implements SwipeRefreshRelay.RefreshCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final CardBinding4 mboundView01;
    public final ProgressBar mboundView3;
    public final SwipeRefreshLayout.OnRefreshListener mCallback0;

    static {
        // Declares one included layout, index_empty_view, inside the root view (index 0), stored
        // at bindings index 4. The 5 passed to the IncludedLayouts constructor and to mapBindings
        // is the total number of bound slots.
        sIncludes.setIncludes(0, new String[]{"index_empty_view"}, new int[]{4}, new int[]{R.layout.index_empty_view});
        // No view is looked up through a separate id table.
        sViewsWithIds = null;
    }

    public GridScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // Maps the views once and hands them to the constructor that binds them.
    private GridScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots: 0 for loading and 1 for the cell list.
        super(bindingComponent, root, 2, (StandardGridView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        this.gridView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (CardBinding4) bindings[4];
        if (this.mboundView01 != null) {
            setContainedBinding(this.mboundView01);
        }
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created once; executeBindings attaches it only on a pass that includes bit 8.
        this.mCallback0 = new SwipeRefreshRelay(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included empty view also counts, so the screen is reported as
        // pending while either binding has bits set.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 belongs to every mask executeBindings tests (15, 14, 13, 12 and 8), so one
            // pass redoes everything. The included binding is invalidated as well.
            this.mDirtyFlags = 8L;
        }

        this.mboundView01.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding can observe LiveData too.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed;
        LiveData liveData;
        // Slot 0 (loading) sets bit 1 and slot 1 (cell list) sets bit 2; only fieldId 0 counts as
        // a change.
        switch(localFieldId) {
            case 0:
                liveData = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                    return changed;
                }

                return false;
            case 1:
                liveData = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                    return changed;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object var) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and a value that is not an IndexViewModel fails the
        // cast.
        if (2 == variableId) {
            this.setViewModel((IndexViewModel)var);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(final IndexViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 reloads everything derived from the view model and re-registers both LiveData
            // slots.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(final int sourceId) {
        IndexViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        // A refresh gesture with no view model bound does nothing, and sourceId is not read.
        if (viewModelNotNull) {
            // Launches the refresh in the view model's coroutine scope.
            a0.v.c.k.M(w.b.k.o.F0(viewModel), null, null, new RefreshJob(viewModel).getBlock(), 3, null);
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        IndexViewModel viewModel = this.viewModel;
        int progressVisibility;
        boolean booleanViewModelLoadingValueFalse;
        ChannelsGridLayout styler;
        int accentColor;
        List cells;
        // 15 covers bits 1 to 8; when none is set, every value keeps its default.
        if ((15L & dirtyFlags) != 0L) {
            // 13 is loading (1), view model (4) or invalidate (8). A missing LiveData or null
            // value becomes false.
            if ((dirtyFlags & 13L) != 0L) {
                LiveData<Boolean> loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }

                this.updateLiveDataRegistration(0, loading);
                booleanViewModelLoadingValueFalse = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            } else {
                booleanViewModelLoadingValueFalse = false;
            }

            // 12 is the view model or invalidate bit, so the styler and accent color change only
            // with the view model. No styler gives accent color 0.
            if ((dirtyFlags & 12L) != 0L) {
                if (viewModel != null) {
                    styler = viewModel.styler;
                } else {
                    styler = null;
                }

                if (styler != null) {
                    accentColor = styler.getAccentColor();
                } else {
                    accentColor = 0;
                }
            } else {
                accentColor = 0;
                styler = null;
            }

            // 14 is the cell list (2), view model (4) or invalidate (8).
            long cellsDirty = dirtyFlags & 14L;
            if (cellsDirty != 0L) {
                LiveData<List<CellItem>> contextsData;
                if (viewModel != null) {
                    contextsData = viewModel.contextsData;
                } else {
                    contextsData = null;
                }

                boolean cellsNull = true;
                this.updateLiveDataRegistration(1, contextsData);
                if (contextsData != null) {
                    cells = contextsData.getValue();
                } else {
                    cells = null;
                }

                if (cells != null) {
                    cellsNull = false;
                }

                if (cellsDirty != 0L) {
                    // 32 marks a null list and 16 a present one; these bits exist only in the
                    // local copy.
                    dirtyFlags |= cellsNull ? 32L : 16L;
                }

                // The progress bar shows until the cells have arrived.
                progressVisibility = cellsNull ? 0 : 8;
            } else {
                progressVisibility = 0;
                cells = null;
            }
        } else {
            accentColor = 0;
            styler = null;
            progressVisibility = 0;
            booleanViewModelLoadingValueFalse = false;
            cells = null;
        }

        if ((14L & dirtyFlags) != 0L) {
            this.gridView.setCells(cells);
            // 0 and 8 are View.VISIBLE and View.GONE. A null list shows the progress bar, and any
            // list, even an empty one, hides it.
            this.mboundView3.setVisibility(progressVisibility);
        }

        if ((12L & dirtyFlags) != 0L) {
            this.gridView.setStyle(styler);
            this.mboundView01.setViewModel(viewModel);
            e.d.a.b.c.q.d.r(this.refreshLayout, accentColor);
        }

        if ((8L & dirtyFlags) != 0L) {
            // mCallback0 never changes, so the listener is set only on a pass that includes bit 8.
            this.refreshLayout.setOnRefreshListener(this.mCallback0);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // The spinner follows loading; a null value stops it.
            this.refreshLayout.setRefreshing(booleanViewModelLoadingValueFalse);
        }

        // Runs the included binding's pending updates in the same pass, after its view model was
        // set above.
        executeBindingsOn(this.mboundView01);
    }
}
