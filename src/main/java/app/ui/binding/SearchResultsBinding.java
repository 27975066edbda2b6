/*
 * Binds a people search screen: a search view, a paged results grid, a progress bar and an
 * included empty-state layout, all driven by one view model set through variable id 2. Setting the
 * model, and changes to the observed search query and results LiveData, only set bits in
 * mDirtyFlags (0x1 query, 0x2 results, 0x4 model, 0x8 full rebind) and request a rebind.
 * executeBindings takes and clears those bits under the lock and pushes the affected values. The
 * included binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this one.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

import app.grid.CellItem;
import app.profiles2.ProfileList;
import app.conversation.group.edit.GroupMembersItem;
import app.profiles.list.PeopleFinderViewModel;

public class SearchResultsBinding extends AddParticipantsFragmentBinding {
    /**
     * Layout index 0 includes peoplefinder_empty_view, whose binding lands in slot 4, in a table
     * sized for the 5 binding slots; no views are found by id alone, hence the null map.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"peoplefinder_empty_view"}, new int[]{4}, new int[]{R.layout.peoplefinder_empty_view});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x8, which
     * every mask in executeBindings includes.
     */
    public long mDirtyFlags = ~0L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final ProfileRowBinding emptyViewBinding;
    @NonNull
    public final ProgressBar progressBar;
    public SearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 slots: 0 root layout, 1 search view, 2 grid, 3 progress bar, 4 included empty
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @NonNull Object[] bindings) {
        // The 2 is the number of observable LiveData fields, matching local ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (PagedGridView) bindings[2], (SearchView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyViewBinding = (ProfileRowBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.emptyViewBinding);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.gridView.setTag(null);
        this.searchView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8 and forwards the invalidation to the included binding, so both rebind
                // fully.
                mDirtyFlags = 8;
        }
        emptyViewBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; the object is cast and passed to setViewModel.
        if (2 == variableId) {
            setViewModel((GroupMembersItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable GroupMembersItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns the style, listener, results and visibility blocks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes its LiveData under the same
        // lifecycle.
        emptyViewBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the search query and id 1 the search results; each sets its dirty bit when
        // field id 0, the value, changes.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchQuery((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchResults((LiveData<PagedList<CellItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(MutableLiveData<String> ViewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(LiveData<PagedList<CellItem>> ViewModelSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock; a change that arrives mid-bind sets new bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeopleFinderViewModel viewModel = this.viewModel;
        boolean searchViewVisible = false;
        ProfileList viewModelStyle = null;
        boolean viewModelIsConnectionsMode = false;
        LiveData<PagedList<CellItem>> viewModelSearchResults = null;
        PagedList<CellItem> cells = null;
        int progressBarVisibility = 0;
        View.OnFocusChangeListener focusListener = null;
        SearchView.OnQueryTextListener queryListener = null;
        int viewModelStyleCardBackgroundColor = 0;
        String viewModelStyleHint = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Style, hint, colour and listeners depend only on the model, so a LiveData-only
            // change (0x1 or 0x2) skips them.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.style;
                    focusListener = viewModel.getFocusListener();
                    queryListener = viewModel.getQueryListener();
                }

                if (viewModelStyle != null) {
                    // read viewModel.style.cardBackgroundColor
                    viewModelStyleCardBackgroundColor = viewModelStyle.getCardBackgroundColor();
                    // read viewModel.style.hint
                    viewModelStyleHint = viewModelStyle.getSearchHint();
                }
            }

            if (viewModel != null) {
                // read viewModel.isConnectionsMode
                viewModelIsConnectionsMode = viewModel.isConnectionsMode();
            }
            // 0x20 and 0x10 stay in this local copy; 0x10 (not connections mode) enables the
            // result and query checks below.
            if (viewModelIsConnectionsMode) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }

            // Results are read on a results change, a model change or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchResults
                    viewModelSearchResults = viewModel.searchResults;
                }
                updateLiveDataRegistration(1, viewModelSearchResults);
                if (viewModelSearchResults != null) {
                    cells = viewModelSearchResults.getValue();
                }

                boolean viewModelSearchResultsNull = cells == null;
                if (viewModelSearchResultsNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
                // the progress bar shows until the first results arrive
                progressBarVisibility = viewModelSearchResultsNull ? View.VISIBLE : View.GONE;
            }
        }

        // Outside connections mode the results are read again here, so a query-only change (0x1)
        // still learns whether results exist.
        boolean viewModelSearchResultsNotNull = false;
        if ((dirtyFlags & 0x10L) != 0) {

            if (viewModel != null) {
                viewModelSearchResults = viewModel.searchResults;
            }
            updateLiveDataRegistration(1, viewModelSearchResults);
            if (viewModelSearchResults != null) {
                cells = viewModelSearchResults.getValue();
            }
            viewModelSearchResultsNotNull = cells != null;
            if (viewModelSearchResultsNotNull) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }

        boolean viewModelSearchResultsSizeGt0 = false;
        if ((dirtyFlags & 0x80L) != 0) {

            // 0x200 means at least one cell; 0x100 means a non-null but empty list.
            viewModelSearchResultsSizeGt0 = (cells != null ? cells.size() : 0) > 0;
            if (viewModelSearchResultsSizeGt0) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }

        boolean hasResultsOrQuery;
        // The query is observed and checked only for an empty result list, and any non-null query
        // value counts.
        if ((dirtyFlags & 0x100L) != 0) {

            LiveData<String> viewModelSearchQuery = null;
            if (viewModel != null) {
                // read viewModel.searchQuery
                viewModelSearchQuery = viewModel.searchQuery;
            }
            updateLiveDataRegistration(0, viewModelSearchQuery);
            // read (viewModel.searchQuery.value != null)
            hasResultsOrQuery = (viewModelSearchQuery != null ? viewModelSearchQuery.getValue() : null) != null;
        }
        else {
            hasResultsOrQuery = false;
        }
        // Net rule outside connections mode: the search view shows when the list has cells, or
        // when it is empty but the query is non-null. An empty list with a null query gives false,
        // and a null list gives false while the progress bar shows.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModelSearchResultsSizeGt0) {
                hasResultsOrQuery = true;
            }
        }
        else {
            hasResultsOrQuery = false;
        }
        if ((dirtyFlags & 0x10L) == 0 || !viewModelSearchResultsNotNull) {
            hasResultsOrQuery = false;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.isConnectionsMode ? true : (results not empty or query set)
            searchViewVisible = viewModelIsConnectionsMode ? true : hasResultsOrQuery;
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The included empty view gets the same model; the grid and the search view get the
            // style, colour, hint and listeners.
            this.emptyViewBinding.setViewModel(viewModel);
            this.gridView.setStyle(viewModelStyle);
            this.searchView.setBackground(new ColorDrawable(viewModelStyleCardBackgroundColor));
            this.searchView.setOnQueryTextFocusChangeListener(focusListener);
            e.d.a.b.c.q.d.I(this.searchView, queryListener);
            this.searchView.setQueryHint(viewModelStyleHint);
        }
        // Grid cells and progress visibility follow the results LiveData, including the null case.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
            this.gridView.setCells(cells);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            e.d.a.b.c.q.d.P(this.searchView, searchViewVisible);
        }
        // Runs the included binding's pending bindings after this one's.
        executeBindingsOn(emptyViewBinding);
    }
}
