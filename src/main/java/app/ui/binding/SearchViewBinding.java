/*
 * Binds the search screen to an ArticleListViewModel: an app bar with a toolbar and search view, a
 * paged grid, a progress bar and an included empty-state layout. setViewModel, invalidateAll and
 * the two observed LiveData values (the article pages and the search-active flag) record changes
 * as bits in mDirtyFlags. executeBindings copies the mask, derives the pages, empty and progress
 * states, updates only the affected views, and finally runs the empty-state binding. The lifecycle
 * owner, invalidation and pending-binding checks are forwarded to the included binding so both
 * stay in step.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

import app.grid.CellItem;
import app.empty.SearchEmptyState;
import app.navbar.NavigationBarConfig;
import app.navbar.NavigationBarScreen;
import app.search.ArticleListViewModel;
import app.theme.FontSpec;

public class SearchViewBinding extends SearchFragmentBinding {
    /**
     * Describes the included empty-state layout: it sits in the root (slot 0), and its binding
     * lands at index 6 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * No extra views are looked up by id; every bound view is found through its binding tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout mboundView0;
    public final SearchEmptyViewBinding emptyViewBinding;
    public final ProgressBar progressBar;
    /**
     * Bits: 1 means isSearchActive changed, 2 means articlePages changed, 4 means the view model
     * was set, 8 means full invalidation. Higher bits, 16 to 512, are set only on the local copy
     * inside executeBindings, to record which derived branch was taken.
     */
    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES = includes;
        includes.setIncludes(0, new String[]{"search_empty_view"}, new int[]{6}, new int[]{R.layout.search_empty_view});
        VIEWS_WITH_IDS = null;
    }

    public SearchViewBinding(DataBindingComponent component, View view) {
        // Seven binding slots, in index order: root, app bar, toolbar, search view, grid, progress
        // bar and the included empty view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private SearchViewBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Two LiveData registration slots: slot 0 for isSearchActive and slot 1 for articlePages.
        super(component, view, 2, (AppBarLayout) bindings[1], (PagedGridView) bindings[4], (Toolbar) bindings[2], (SearchView) bindings[3]);
        this.appBar.setTag(null);
        this.gridView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        SearchEmptyViewBinding searchEmptyViewBinding = (SearchEmptyViewBinding) bindings[6];
        this.emptyViewBinding = searchEmptyViewBinding;
        // Registers the included binding as a child of this one.
        if (searchEmptyViewBinding != null) {
            setContainedBinding(searchEmptyViewBinding);
        }
        ProgressBar progressBar = (ProgressBar) bindings[5];
        this.progressBar = progressBar;
        progressBar.setTag(null);
        this.toolbar.setTag(null);
        this.searchView.setTag(null);
        // Lets the library find this binding from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArticleListViewModel articleListViewModel = this.viewModel;
        // Covers all four real bits; the pages LiveData is re-read whenever any of them is set.
        long allFlags = dirtyFlags & 0xfL;
        boolean showProgress = true;
        SearchEmptyState searchParams;
        SearchView.OnQueryTextListener searchListener;
        NavigationBarConfig navigationBarConfig;
        String searchHint;
        FontSpec searchTextFont;
        int titleColor;
        PagedList<CellItem> pages;
        boolean pagesMissing;
        int searchBackgroundColor;
        int containerColor;
        boolean appBarVisible;
        int barColor;
        if (allFlags != 0L) {
            // Styling derived from the view model is gathered only for bit 4 or bit 8.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (articleListViewModel != null) {
                    searchParams = articleListViewModel.searchParams;
                    searchListener = (SearchView.OnQueryTextListener) articleListViewModel.searchListenerLazy.getValue();
                    navigationBarConfig = articleListViewModel.articleSource;
                } else {
                    searchListener = null;
                    navigationBarConfig = null;
                    searchParams = null;
                }
                if (searchParams != null) {
                    searchBackgroundColor = searchParams.getBackgroundColor();
                    searchHint = (String) searchParams.searchHint.getValue();
                    searchTextFont = searchParams.getTextFont();
                    containerColor = searchParams.getContainerColor();
                } else {
                    searchHint = null;
                    searchTextFont = null;
                    searchBackgroundColor = 0;
                    containerColor = 0;
                }
                NavigationBarScreen navigationBarScreen = navigationBarConfig != null ? navigationBarConfig.getStyle() : null;
                // The app bar is shown only when the view model has a navigation bar config.
                appBarVisible = navigationBarConfig != null;
                FontSpec titleFont;
                if (navigationBarScreen != null) {
                    barColor = navigationBarScreen.getBarColor();
                    titleFont = navigationBarScreen.getTitleFont();
                } else {
                    titleFont = null;
                    barColor = 0;
                }
                titleColor = titleFont != null ? titleFont.weight : 0;
            } else {
                searchHint = null;
                searchTextFont = null;
                searchListener = null;
                navigationBarConfig = null;
                titleColor = 0;
                searchParams = null;
                searchBackgroundColor = 0;
                containerColor = 0;
                appBarVisible = false;
                barColor = 0;
            }
            LiveData<PagedList<CellItem>> articlePages = articleListViewModel != null ? articleListViewModel.articlePages : null;
            // Slot 1 now observes the current pages LiveData; a later value reaches onFieldChange
            // as bit 2.
            updateLiveDataRegistration(1, articlePages);
            pages = articlePages != null ? articlePages.getValue() : null;
            pagesMissing = pages == null;
            if (allFlags != 0L) {
                // Records which branch applies: 128 when there is no page list yet, 64 when a list
                // exists.
                dirtyFlags |= pagesMissing ? 128L : 64L;
            }
        } else {
            pages = null;
            pagesMissing = false;
            searchHint = null;
            searchTextFont = null;
            searchBackgroundColor = 0;
            searchListener = null;
            navigationBarConfig = null;
            titleColor = 0;
            searchParams = null;
            containerColor = 0;
            appBarVisible = false;
            barColor = 0;
        }
        long pageFlags = dirtyFlags & 0x40L;
        boolean pagesEmpty;
        if (pageFlags != 0L) {
            // Checked only when a list exists: a list of size 0 sets bit 32, any other size sets
            // bit 16.
            pagesEmpty = (pages != null ? pages.size() : 0) == 0;
            if (pageFlags != 0L) {
                dirtyFlags |= pagesEmpty ? 32L : 16L;
            }
        } else {
            pagesEmpty = false;
        }
        boolean searchActive;
        // The search-active flag is read and observed only when the list exists and is empty; a
        // null LiveData value unboxes to false.
        if ((dirtyFlags & 0x20L) != 0L) {
            LiveData<Boolean> isSearchActive = articleListViewModel != null ? articleListViewModel.isSearchActive : null;
            updateLiveDataRegistration(0, isSearchActive);
            searchActive = ViewDataBinding.safeUnbox(isSearchActive != null ? isSearchActive.getValue() : null);
        } else {
            searchActive = false;
        }
        // Forces false unless the list is present and empty, so the flag only counts over an empty
        // list.
        if ((dirtyFlags & 0x40L) == 0L || !pagesEmpty) {
            searchActive = false;
        }
        long visibilityFlags = dirtyFlags & 0xfL;
        int progressVisibility;
        if (visibilityFlags != 0L) {
            // Progress shows while the list is missing; otherwise it follows searchActive. For
            // example, an empty list with search active gives bits 64 and 32, searchActive true
            // and visibility 0 (VISIBLE). A list of 3 gives bits 64 and 16, searchActive false and
            // visibility 8 (GONE).
            if (!pagesMissing) {
                showProgress = searchActive;
            }
            if (visibilityFlags != 0L) {
                // Bits 512 and 256 only record the progress choice on the local mask.
                dirtyFlags |= showProgress ? 512L : 256L;
            }
            progressVisibility = showProgress ? 0 : 8;
        } else {
            progressVisibility = 0;
        }
        // Styling, listeners and the empty view's model are applied only for bit 4 or bit 8.
        if ((dirtyFlags & 12) != 0) {
            e.d.a.b.c.q.d.P(this.appBar, appBarVisible);
            this.gridView.setStyle(searchParams);
            this.mboundView0.setBackground(new ColorDrawable(containerColor));
            // The included empty view shares this screen's view model.
            this.emptyViewBinding.setViewModel(articleListViewModel);
            this.toolbar.setBackground(new ColorDrawable(barColor));
            e.d.a.b.c.q.d.E(this.toolbar, navigationBarConfig);
            this.toolbar.setTitleTextColor(titleColor);
            this.searchView.setBackground(new ColorDrawable(searchBackgroundColor));
            e.d.a.b.c.q.d.I(this.searchView, searchListener);
            this.searchView.setQueryHint(searchHint);
            ViewGroup group = this.searchView;
            // style the query text field inside the SearchView, if it can be found
            try {
                // Any Throwable from the lookup or the styling is caught and ignored, so a search
                // view without this child still finishes binding; a found view that is not a
                // TextView is treated as absent.
                View found = group.findViewById(R.id.search_src_text);
                TextView queryText = (TextView) (!(found instanceof TextView) ? null : found);
                if (queryText != null) {
                    e.d.a.b.c.q.d.n(queryText, searchTextFont);
                }
            } catch (Throwable ignored) {
            }
        }
        if ((dirtyFlags & 14) != 0) {
            // The grid gets the pages for bit 2, 4 or 8; a change to isSearchActive alone (bit 1)
            // leaves the list untouched.
            this.gridView.setCells(pages);
        }
        if ((dirtyFlags & 15) != 0) {
            // Visibility is refreshed for any of the four bits.
            this.progressBar.setVisibility(progressVisibility);
        }
        // Runs the included empty-state binding after this one's updates, so it sees the view
        // model that was set above.
        executeBindingsOn(this.emptyViewBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isSearchActive and sets bit 1; slot 1 is articlePages and sets bit 2. Only
        // field id 0, the whole value, counts.
        if (localFieldId == 0) {
            LiveData liveData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId != 1) {
            return false;
        }
        LiveData liveData2 = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(ArticleListViewModel articleListViewModel) {
        this.viewModel = articleListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies observers of variable id 2, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are also pending when the included binding has work of its own.
        if (this.emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned here rather than ORed, because bit 8 on its own forces every
            // update; the included binding is invalidated too.
            this.mDirtyFlags = 8L;
        }
        this.emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included binding's LiveData observation uses the same lifecycle owner.
        this.emptyViewBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        // Only variable id 2 is accepted, and it is routed through setViewModel so the flag, the
        // notification and the rebind happen the same way.
        if (2 == variableId) {
            setViewModel((ArticleListViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
