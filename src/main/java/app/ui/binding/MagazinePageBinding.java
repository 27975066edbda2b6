/*
 * Binds a MagazineViewModel to a swipe-to-refresh grid page with a progress bar and an included
 * empty view. The view model's loading, error and paged-list LiveData are registered as local
 * fields 0 to 2, and onFieldChange turns their changes into dirty bits. executeBindings reads
 * those bits, derives extra branch bits in its local copy, and updates grid cells, style, progress
 * visibility and refresh state. A pull to refresh reaches onRefresh, which starts
 * MagazineRefreshCoroutine for the current view model. The included empty-view binding receives
 * the same view model, lifecycle owner, invalidation and pending check.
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

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

import app.grid.CellItem;
import app.empty.MagazineLayout;
import e.a.a.listeners.SwipeRefreshRelay;
import app.magazine.MagazineViewModel;
import app.magazine.MagazineRefreshCoroutine;
import app.observe.CoroutineScopes;

public class MagazinePageBinding extends MagazineFragmentBinding implements SwipeRefreshRelay.RefreshCallback {
    /**
     * Describes the one included layout, magazine_empty_view, placed under root index 0 into
     * binding slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits 1, 2 and 4 are the loading, error and paged-list LiveData, 8 a new view model and 16 a
     * full rebind; bits 32 to 1024 appear only in executeBindings' local copy to record branch
     * outcomes.
     */
    public long dirtyFlags;
    public final FrameLayout rootLayout;
    public final ThumbnailItemBinding emptyView;
    public final ProgressBar progressBar;
    /**
     * Built once in the constructor and attached to the SwipeRefreshLayout only on a full rebind
     * (bit 16).
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    public void executeBindings() {
        long flags;
        MagazineLayout magazineLayout;
        boolean refreshing;
        PagedList<CellItem> pagedList;
        int themeColor;
        boolean listMissing;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MagazineViewModel magazineViewModel = this.viewModel;
        // 0x1f covers every input bit; with none set, all derived values take their defaults
        // below.
        if ((flags & 0x1fL) != 0L) {
            // Style needs only the view model, so only bits 8 or 16 (mask 0x18) recompute it.
            if ((flags & 0x18L) != 0L) {
                if (magazineViewModel != null) {
                    magazineLayout = magazineViewModel.getStyleHelper();
                } else {
                    magazineLayout = null;
                }
                if (magazineLayout != null) {
                    themeColor = magazineLayout.getThemeColor();
                } else {
                    themeColor = 0;
                }
            } else {
                themeColor = 0;
                magazineLayout = null;
            }
            if ((flags & 0x19L) != 0L) {
                LiveData<Boolean> isLoading;
                if (magazineViewModel != null) {
                    isLoading = magazineViewModel.isLoading;
                } else {
                    isLoading = null;
                }
                updateLiveDataRegistration(0, isLoading);
                // safeUnbox turns a missing value or a null LiveData into false.
                refreshing = safeUnbox(isLoading != null ? isLoading.getValue() : null);
            } else {
                refreshing = false;
            }
            if ((flags & 0x1eL) != 0L) {
                LiveData<PagedList<CellItem>> pagedListData;
                if (magazineViewModel != null) {
                    pagedListData = magazineViewModel.pagedList;
                } else {
                    pagedListData = null;
                }
                updateLiveDataRegistration(2, pagedListData);
                if (pagedListData != null) {
                    pagedList = pagedListData.getValue();
                } else {
                    pagedList = null;
                }
                // A null list sets bit 256 and skips the emptiness check; a non-null list sets bit
                // 128 so its size is examined next.
                if (pagedList == null) {
                    listMissing = true;
                } else {
                    listMissing = false;
                }
                if ((flags & 0x1eL) != 0L) {
                    if (listMissing) {
                        flags |= 256L;
                    } else {
                        flags |= 128L;
                    }
                }
            } else {
                pagedList = null;
                listMissing = false;
            }
        } else {
            magazineLayout = null;
            refreshing = false;
            themeColor = 0;
            pagedList = null;
            listMissing = false;
        }
        boolean listEmpty;
        // Example: a list of size 0 sets bit 64 and the error LiveData then decides the progress
        // bar; size 3 sets bit 32 and the bar hides.
        if ((flags & 128L) != 0L) {
            if ((pagedList != null ? pagedList.size() : 0) == 0) {
                listEmpty = true;
            } else {
                listEmpty = false;
            }
            if ((flags & 128L) != 0L) {
                if (listEmpty) {
                    flags |= 64L;
                } else {
                    flags |= 32L;
                }
            }
        } else {
            listEmpty = false;
        }
        boolean showProgress;
        if ((flags & 64L) != 0L) {
            LiveData<Boolean> hasError;
            if (magazineViewModel != null) {
                hasError = magazineViewModel.hasError;
            } else {
                hasError = null;
            }
            // The error LiveData is read and registered only on this empty-list branch.
            updateLiveDataRegistration(1, hasError);
            showProgress = safeUnbox(hasError != null ? hasError.getValue() : null);
        } else {
            showProgress = false;
        }
        // Keeps the error value only when the list exists and is empty.
        if ((flags & 128L) == 0L || !listEmpty) {
            showProgress = false;
        }
        int progressVisibility;
        if ((flags & 0x1eL) != 0L) {
            // A missing list always shows the progress bar, whatever the error value.
            if (listMissing) {
                showProgress = true;
            }
            if ((flags & 0x1eL) != 0L) {
                if (showProgress) {
                    flags |= 1024L;
                } else {
                    flags |= 512L;
                }
            }
            if (showProgress) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                progressVisibility = 0;
            } else {
                progressVisibility = 8;
            }
        } else {
            // Not applied, since the visibility update below uses the same 0x1e mask.
            progressVisibility = 0;
        }
        // Cells are reset when the list LiveData, the view model or a full bind changes; the list
        // passed may be null.
        if ((0x1cL & flags) != 0L) {
            this.gridView.setCells(pagedList);
        }
        if ((flags & 0x18L) != 0L) {
            this.gridView.setStyle(magazineLayout);
            // The included empty view gets the same view model whenever it changes here.
            this.emptyView.setViewModel(magazineViewModel);
            e.d.a.b.c.q.d.r(this.swipeRefresh, themeColor);
        }
        if ((0x1eL & flags) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        // The listener object never changes for this binding, so it is attached only on a full
        // bind.
        if ((0x10L & flags) != 0L) {
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
        // Follows the loading value; a missing view model or value turns the spinner off.
        if ((0x19L & flags) != 0L) {
            this.swipeRefresh.setRefreshing(refreshing);
        }
        // Runs the included binding's pending work after this binding's own updates.
        executeBindingsOn(this.emptyView);
    }

    @Override
    public final void onRefresh(int sourceId) {
        boolean hasViewModel;
        MagazineViewModel magazineViewModel = this.viewModel;
        if (magazineViewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }
        // Without a view model a refresh gesture does nothing; otherwise a new
        // MagazineRefreshCoroutine for it is handed to a0.v.c.k.M with a context built from
        // CoroutineScopes and the Dispatchers instance.
        if (hasViewModel) {
            a0.v.c.k.M(w.b.k.o.F0(magazineViewModel), CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(kotlinx.coroutines.Dispatchers.INSTANCE)), null, new MagazineRefreshCoroutine(magazineViewModel, null), 2, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included empty view also counts.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is covered by every mask in executeBindings, so each property is reset,
            // including the refresh listener.
            this.dirtyFlags = 16L;
        }
        // Invalidates the included binding too, so it also redoes its bindings.
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Only fieldId 0, a whole-value change of the LiveData, marks the field dirty.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        setViewModel((MagazineViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(MagazineViewModel magazineViewModel) {
        this.viewModel = magazineViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        // Property id 2 matches the variable id accepted by setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so its own LiveData observers follow the page
        // lifecycle.
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    public MagazinePageBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 root FrameLayout, 1 SwipeRefreshLayout, 2 PagedGridView, 3 ProgressBar, 4
        // the included empty-view binding.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private MagazinePageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (PagedGridView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.gridView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyView = (ThumbnailItemBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.emptyView);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Wraps this binding, a RefreshCallback, with id 1 as the SwipeRefreshLayout listener.
        this.refreshListener = new SwipeRefreshRelay(this, 1);
        // Must come after emptyView is assigned, since invalidateAll calls
        // emptyView.invalidateAll.
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"magazine_empty_view"}, new int[]{4}, new int[]{R.layout.magazine_empty_view});
        // No views are located by id alone.
        viewsWithIds = null;
    }
}
