/*
 * Binds the bookmarks search screen to a BookmarkViewModel: the paged cell list, progress bar,
 * search field and an included empty-state layout. Bits are 0x1 for the query LiveData, 0x2 for
 * the results LiveData, 0x4 for a new view model and 0x8 for invalidateAll; executeBindings
 * derives loading, emptiness and search visibility from them, recording each decision in higher
 * bits (0x10 to 0x200) before touching views. The query is read only when the results list exists
 * but is empty, because only then does it decide whether the search field shows. The empty view
 * gets the same view model and lifecycle owner and runs after this binding.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedRowsView;

import app.bookmarks.BookmarkViewModel;
import app.empty.BookmarksLayout;
import app.grid.CellItem;
import app.grid.IconSwipeCallback;
import common.binding.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

/**
 * BookmarksFragmentBinding with bookmarks empty view
 */
public class SearchBinding extends BookmarksFragmentBinding {

    /**
     * Five binding slots; the static block puts the empty-view layout at slot 4 inside the root.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray SPARSE_INDEXES;

    public final ItemDetailBaseBinding bookmarksEmptyView;
    public final ProgressBar progressBar;
    public long mDirtyFlags = -1;
    /** The base binding's list and root layout, under the names this binding uses. */
    public final PagedRowsView rowsView;
    public final ConstraintLayout rootLayout;

    static {
        INCLUDES.setIncludes(0, new String[]{"bookmarks_empty_view"}, new int[]{4}, new int[]{R.layout.bookmarks_empty_view});
        SPARSE_INDEXES = null;
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INDEXES));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base slots are 2 for the list, 0 for the root layout and 1 for the search view; the
        // progress bar is slot 3 and the included empty view slot 4.
        super(bindingComponent, root, 2, (PagedRowsView) bindings[2], (ConstraintLayout) bindings[0], (SearchView) bindings[1]);
        this.rowsView = bookmarksList;
        this.rootLayout = container;


        rowsView.setTag(null);
        rootLayout.setTag(null);
        this.bookmarksEmptyView = (ItemDetailBaseBinding) bindings[4];
        if (this.bookmarksEmptyView != null) {
            // Makes the empty view a child binding of this one.
            setContainedBinding(this.bookmarksEmptyView);
        }
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        searchView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int backgroundColor = 0;
        String hint = null;
        BookmarksLayout style = null;
        boolean loading = false;
        boolean hasCells = false;
        PagedList<CellItem> cells = null;
        IconSwipeCallback swipeCallback = null;
        BookmarkViewModel viewModel = this.viewModel;

        SearchView.OnQueryTextListener qListener = null;
        // 0xf means any input; 0xc (view model or invalidate) gates values read once from the view
        // model and its style; 0xe adds the results bit for the list and progress bar.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                if(viewModel != null) {
                    style = viewModel.filter;
                    // Listener, swipe callback, style, color and hint are read once and not
                    // observed, so they refresh only with a new view model or invalidateAll.
                    qListener = (SearchView.OnQueryTextListener) viewModel.adapter.getValue();
                    swipeCallback = viewModel.footer;
                }
                if(style != null) {
                    backgroundColor = style.getBackgroundColor();
                    hint = (String) style.searchHint.getValue();
                }
            }

            LiveData<PagedList<CellItem>> items = null;
            if(viewModel != null) {
                items = viewModel.results;
            }
            // Observing results in slot 1 makes a new page list set 0x2; the list is re-read on
            // every pass so visibility stays current even on a query-only change.
            updateLiveDataRegistration(1, items);

            cells = items != null ? items.getValue() : null;
            if ((dirtyFlags & 0xeL) != 0) {
                // A null list means results have not arrived, so the progress bar shows; an empty
                // but non-null list hides it.
                loading = cells == null;
                // Record the branch of each condition in the high flag bits; the reads below depend on them.
                dirtyFlags |= loading ? 512L : 256L;
            }
            hasCells = cells != null;
            if ((dirtyFlags & 0xfL) != 0) {
                if (hasCells) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        boolean notEmpty = false;
        if ((dirtyFlags & 0x20L) != 0) {
            // Example: a list of 0 cells sets 0x40, which triggers the query read below; 12 cells
            // set 0x80 and skip it.
            notEmpty = (cells != null ? cells.size() : 0) > 0;
            if (notEmpty) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }

        boolean empty = false;
        boolean hasQuery = false;
        if ((dirtyFlags & 0x40L) != 0) {
            LiveData query = null;
            if (viewModel != null) {
                query = viewModel.query;
            }
            updateLiveDataRegistration(0, query);
            // hasQuery is true for any non-null query value; the query LiveData is registered in
            // slot 0 only on this path.
            hasQuery = (query != null ? (String) query.getValue() : null) != null;
        }
        // The search field shows once there are cells, or an empty result for an active query.
        boolean showSearch = (dirtyFlags & 0x20L) != 0 ? (notEmpty ? true : hasQuery) : false;
        long allFlags = dirtyFlags & 0xfL;
        if (allFlags != 0) {
            // Worked cases: a null list gives false and hides the search field; 12 cells give
            // true; 0 cells give true only when a query value exists. empty holds the visibility
            // passed to the search field.
            empty = !hasCells ? false : showSearch;
        }


        if ((dirtyFlags & 0xeL) != 0) {
            // Cells and progress bar update on results, view model or invalidate changes.
            rowsView.setCells(cells);
            BindingAdapters.setVisible(this.progressBar, loading);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            rowsView.setStyle(style);
            BindingAdapters.setSwipeCallback(rowsView, swipeCallback);
            this.bookmarksEmptyView.setViewModel(viewModel);
            // A new ColorDrawable of the style's color is created on each such pass; with no style
            // the color stays 0.
            searchView.setBackground(new ColorDrawable(backgroundColor));
            BindingAdapters.setQueryListener(searchView, qListener);
            searchView.setQueryHint(hint);
        }
        if (allFlags != 0) {
            BindingAdapters.setVisible(searchView, empty);
        }
        // Runs the empty view's pending bindings after this binding's own.
        executeBindingsOn(this.bookmarksEmptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.bookmarksEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int field, Object object) {
        boolean variableSet = true;
        if (2 == field) {
            setViewModel((BookmarkViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BookmarkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0X4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0X8L;
        }
        this.bookmarksEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.bookmarksEmptyView.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 : {
                return onChangeSearchQuery((LiveData) object, fieldId);
            }
            case 1 : {
                return onChangeCells((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeCells(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchQuery(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X1L;
            }
            return true;
        }
        return false;
    }
}
