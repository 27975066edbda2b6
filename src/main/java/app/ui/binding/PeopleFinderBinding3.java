/*
 * Binds the people-finder screen (search view, paged grid, fast scroller, empty label, progress
 * bar, swipe-refresh layout and an included empty-view binding) to a PeopleFinderViewModel.
 * Setting the presenter, or a change in one of four observed LiveData values, ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, recomputes only the values whose inputs are dirty, and writes them to the views. During
 * that pass it adds higher bits to its local copy to choose branches. A pull-to-refresh gesture
 * comes back through SwipeRefreshRelay to onRefresh, which starts a RefreshCoroutine for the
 * presenter.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedRowsView;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

import app.grid.CellItem;
import e.a.a.listeners.SwipeRefreshRelay;
import app.profiles.list.PeopleFinderViewModel;
import app.profiles.list.RefreshCoroutine;
import app.profiles2.ProfileList;
import app.theme.FontSpec;

public class PeopleFinderBinding3 extends PeopleFinderBinding2 implements SwipeRefreshRelay.RefreshCallback {
    /**
     * Sized for nine bound slots, indices 0 to 8. Only the root at index 0 has an include.
     */
    public static final ViewDataBinding.IncludedLayouts includeIds = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs. Writes to it, and the read-and-clear in executeBindings, happen under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    /**
     * Included child binding. It gets the same presenter, lifecycle owner, invalidation and
     * execution as this binding.
     */
    public final ProfileRowBinding emptyViewBinding;
    public final ProgressBar progressBar;
    /**
     * Created once in the constructor and attached to refreshLayout only on a full rebind (bit
     * 0x20).
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    static {
        // the empty view layout is included into the root as binding 8
        includeIds.setIncludes(0, new String[]{"peoplefinder_empty_view"}, new int[]{8}, new int[]{R.layout.peoplefinder_empty_view});
        // No view is looked up by id alone, so mapBindings gets a null id table.
        viewIds = null;
    }

    public PeopleFinderBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout and returns the views and the include by their binding
        // index. That array feeds the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includeIds, viewIds));
    }

    private PeopleFinderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many LiveData slots this binding registers (local field
        // ids 0 to 3). Array indices 1 to 6 fill the views held by PeopleFinderBinding2.
        super(bindingComponent, root, 4, (FastScrollerView)bindings[5], (FastScrollerThumbView)bindings[6], (PagedRowsView)bindings[3], (SearchView)bindings[1], (TextView)bindings[4], (SwipeRefreshLayout)bindings[2]);
        // The layout tags are cleared once mapBindings has used them to find the views.
        this.fastScroller.setTag(null);
        this.fastScrollerThumb.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.emptyViewBinding = (ProfileRowBinding) bindings[8];
        setContainedBinding(this.emptyViewBinding);
        this.progressBar = (ProgressBar)bindings[7];
        this.progressBar.setTag(null);
        this.grid.setTag(null);
        this.searchView.setTag(null);
        this.emptyLabel.setTag(null);
        this.refreshLayout.setTag(null);
        // Lets this binding be found again from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The 1 is the id that the relay passes back as position to onRefresh.
        refreshListener = new SwipeRefreshRelay(this, 1);
        // Marks a full rebind (0x20), so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean set = true;
        if (2 == variableId) {
            setPresenter((PeopleFinderViewModel)value);
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public void setPresenter(PeopleFinderViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterSearchQuery((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePresenterIsSearchEnabled((LiveData) object, fieldId);
            case 2 :
                return onChangePresenterLastQuery((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangePresenterSearchResults((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSearchQuery(androidx.lifecycle.MutableLiveData presenterSearchQuery, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty. Any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsSearchEnabled(LiveData presenterIsSearchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterLastQuery(androidx.lifecycle.MutableLiveData presenterLastQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterSearchResults(LiveData presenterSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PeopleFinderViewModel presenter = this.presenter;
        boolean searchViewVisible = false;
        ProfileList presenterRepository = null;
        View.OnFocusChangeListener presenterFocusListener = null;
        SearchView.OnQueryTextListener presenterQueryListener = null;
        int presenterRepositoryBackgroundColor = 0;
        String presenterRepositorySearchHint = null;
        int presenterRepositoryThemeColor = 0;
        FontSpec presenterRepositoryFont = null;
        boolean presenterIsSearchEnabledGetValue = false;
        String presenterLastQueryGetValue = null;
        boolean isConnectionsMode = false;
        LiveData<androidx.paging.PagedList<CellItem>> presenterSearchResults = null;
        androidx.paging.PagedList<CellItem> tmpPresenterSearchResults = null;
        int progressBarVisibility = 0;

        // dirty bits: 0x1 searchQuery, 0x2 isSearchEnabled, 0x4 lastQuery, 0x8 searchResults,
        // 0x10 presenter, 0x20 full rebind
        if ((dirtyFlags & 0x3fL) != 0) {
            // Repository, listeners and styling depend only on the presenter, so they are read on
            // a presenter change or a full rebind. A null presenter or repository leaves zeros and
            // nulls, and these are still written to the views below.
            if ((dirtyFlags & 0x30L) != 0) {
                if (presenter != null) {
                    presenterRepository = presenter.repository;
                    presenterFocusListener = presenter.getFocusListener();
                    presenterQueryListener = presenter.getSearchListener();
                }

                if (presenterRepository != null) {
                    presenterRepositoryBackgroundColor = presenterRepository.getBackgroundColor();
                    presenterRepositorySearchHint = presenterRepository.getSearchHint();
                    presenterRepositoryThemeColor = presenterRepository.getThemeColor();
                    presenterRepositoryFont = presenterRepository.getHeaderFont();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> presenterIsSearchEnabled = null;
                if (presenter != null) {
                    presenterIsSearchEnabled = presenter.getSearchingLiveData();
                }
                // Re-registering on each recompute moves the observer to the current presenter's
                // LiveData, or drops it when that is null. safeUnbox turns a missing value into
                // false.
                updateLiveDataRegistration(1, presenterIsSearchEnabled);
                presenterIsSearchEnabledGetValue = ViewDataBinding.safeUnbox(presenterIsSearchEnabled != null ? presenterIsSearchEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                LiveData presenterLastQuery = null;
                if (presenter != null) {
                    presenterLastQuery = presenter.lastQuery;
                }
                updateLiveDataRegistration(2, presenterLastQuery);
                if (presenterLastQuery != null) {
                    presenterLastQueryGetValue = (String) presenterLastQuery.getValue();
                }
            }

            // Search-view visibility depends on connections mode, which is rechecked when
            // searchQuery, searchResults, the presenter or everything is dirty. Connections mode
            // sets 0x80 and any other mode sets 0x40. Only 0x40 leads into the result checks
            // below.
            long connectionsModeDirty = dirtyFlags & 0x39L;
            if (connectionsModeDirty != 0) {
                if (presenter != null) {
                    isConnectionsMode = presenter.isConnectionsMode();
                }
                if (connectionsModeDirty != 0) {
                    if (isConnectionsMode) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            long searchResultsDirty = dirtyFlags & 0x38L;
            if (searchResultsDirty != 0) {
                if (presenter != null) {
                    presenterSearchResults = presenter.searchResults;
                }
                updateLiveDataRegistration(3, presenterSearchResults);
                if (presenterSearchResults != null) {
                    tmpPresenterSearchResults = presenterSearchResults.getValue();
                }

                // read presenter.searchResults.getValue() == null
                boolean hasNoResults = tmpPresenterSearchResults == null;
                if (searchResultsDirty != 0) {
                    if (hasNoResults) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A null results value means no list exists yet, so the progress bar shows and the
                // grid receives null. Any list, even an empty one, hides the progress bar (GONE).
                progressBarVisibility = hasNoResults ? View.VISIBLE : View.GONE;
            }
        }

        long searchResultsCheckDirty = dirtyFlags & 0x40L;
        boolean hasResults = false;
        // The results are read again here because this branch also runs when only searchQuery
        // (0x1) is dirty. In that case the 0x38 block above was skipped and
        // tmpPresenterSearchResults is still null.
        if (searchResultsCheckDirty != 0) {
            if (presenter != null) {
                presenterSearchResults = presenter.searchResults;
            }
            updateLiveDataRegistration(3, presenterSearchResults);
            if (presenterSearchResults != null) {
                tmpPresenterSearchResults = presenterSearchResults.getValue();
            }
            hasResults = tmpPresenterSearchResults != null;
            if (searchResultsCheckDirty != 0) {
                if (hasResults) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        long hasItemsDirty = dirtyFlags & 0x200L;
        boolean hasItems = false;
        // 0x200 means a results list exists. Its size then picks 0x800 (has items) or 0x400
        // (empty).
        if (hasItemsDirty != 0) {
            // read presenter.searchResults.getValue().size() > 0
            hasItems = (tmpPresenterSearchResults != null ? tmpPresenterSearchResults.size() : 0) > 0;
            if (hasItemsDirty != 0) {
                if (hasItems) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        boolean hasItemsOrQuery;
        // The search query is observed only while the list exists but is empty. In any other
        // state, slot 0 is not re-registered in this pass.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData presenterSearchQuery = null;
            if (presenter != null) {
                presenterSearchQuery = presenter.searchQuery;
            }
            updateLiveDataRegistration(0, presenterSearchQuery);
            // read presenter.searchQuery.getValue() != null
            hasItemsOrQuery = (presenterSearchQuery != null ? (String) presenterSearchQuery.getValue() : null) != null;
        } else {
            hasItemsOrQuery = false;
        }
        // Traced cases: null results give false, and a list of 3 items gives true. An empty list
        // gives true only when searchQuery holds a non-null string.
        if ((dirtyFlags & 0x200L) != 0) {
            if (hasItems) {
                hasItemsOrQuery = true;
            }
        } else {
            hasItemsOrQuery = false;
        }
        // Outside the 0x40 path the flag is forced false. In connections mode the search view is
        // shown regardless of it.
        if ((dirtyFlags & 0x40L) == 0 || !hasResults) {
            hasItemsOrQuery = false;
        }

        long searchViewDirty = dirtyFlags & 0x39L;
        if (searchViewDirty != 0) {
            searchViewVisible = isConnectionsMode ? true : hasItemsOrQuery;
        }

        // Theme colours, listeners, hint and fonts are written only when the presenter changed or
        // on a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {
            this.fastScroller.setTextColor(ColorStateList.valueOf(presenterRepositoryThemeColor));
            this.fastScrollerThumb.setThumbColor(ColorStateList.valueOf(presenterRepositoryThemeColor));
            this.emptyViewBinding.setPresenter(presenter);
            this.grid.setStyle(presenterRepository);
            this.searchView.setBackground(new ColorDrawable(presenterRepositoryBackgroundColor));
            e.d.a.b.c.q.d.I(this.searchView, presenterQueryListener);
            this.searchView.setOnQueryTextFocusChangeListener(presenterFocusListener);
            this.searchView.setQueryHint(presenterRepositorySearchHint);
            e.d.a.b.c.q.d.n(this.emptyLabel, presenterRepositoryFont);
            e.d.a.b.c.q.d.r(this.refreshLayout, presenterRepositoryThemeColor);
        }
        // The progress bar and grid cells follow searchResults, the presenter or a full rebind.
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.grid.setCells(tmpPresenterSearchResults);
        }
        if (searchViewDirty != 0) {
            e.d.a.b.c.q.d.P(this.searchView, searchViewVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The empty label receives the last query value, or null when there is no presenter or
            // LiveData.
            w.b.k.o.o1(this.emptyLabel, presenterLastQueryGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The swipe spinner follows the isSearchEnabled LiveData, and a missing value stops it
            // (false).
            this.refreshLayout.setRefreshing(presenterIsSearchEnabledGetValue);
        }
        // The included empty-view binding runs its own pending work at the end of each pass.
        executeBindingsOn(this.emptyViewBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the SwipeRefreshRelay built in the constructor, and position carries its id 1.
     * With no presenter set, the gesture starts nothing.
     */
    @Override
	public final void onRefresh(int position) {
		// presenter
		PeopleFinderViewModel presenter = this.presenter;
		// presenter != null
		boolean presenterJavaLangObjectNull = false;



		presenterJavaLangObjectNull = (presenter) != (null);
		if (presenterJavaLangObjectNull) {
			// reload in the view model's coroutine scope
			a0.v.c.k.M(w.b.k.o.F0(presenter), null, null, new RefreshCoroutine(presenter, null), 3, null);
		}
	}
}
