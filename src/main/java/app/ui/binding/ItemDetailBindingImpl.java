/*
 * Binding for a message panel driven by a BookmarkViewModel that shows an image, fonts, a title
 * and a subtitle, and passes its root layout a visibility value of 0 only when the results list is
 * loaded but empty. setViewModel, the observed query and results LiveData, and invalidateAll each
 * set source bits and request a rebind. executeBindings consumes those bits and derives further
 * bits from the current values to choose between default and filtered texts, then touches only the
 * views whose inputs changed.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bookmarks.BookmarkViewModel;
import app.empty.BookmarksLayout;
import app.grid.CellItem;
import app.theme.FontSpec;
import app.theme.LocalImageResource;

import com.renmetix.albertschweitzer.R;

public class ItemDetailBindingImpl extends ItemDetailBaseBinding {
    /**
     * Makes mapBindings put the view with id innerLayout at index 4.
     */
    public static final SparseIntArray innerLayoutIds = new SparseIntArray();
    /**
     * 0x1 query changed, 0x2 results changed, 0x4 view model replaced, 0x8 full invalidation;
     * accessed only under synchronized (this).
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        innerLayoutIds.put(R.id.innerLayout, 4);
    }

    public ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five views are collected; index 1 is the image, 2 the subtitle, 3 the title, 4 the inner
        // layout and 0 the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, innerLayoutIds));
    }

    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 tracks query and 1 tracks results.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ConstraintLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // invalidateAll below replaces this with 0x8 before any pass runs.
        this.dirtyFlags = -1;
        this.imageView.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and reset happen under one lock, so bits set during the pass survive for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bits 0x1-0x8 mark changed sources; the higher bits select which derived values get computed.
        final BookmarkViewModel viewModel = this.viewModel;
        BookmarksLayout filter;
        LocalImageResource imageResource;
        int placeholderRes;
        String query;
        int queryIsNull;
        androidx.paging.PagedList searchResultsValue;
        int hasSearchResults;
        FontSpec subtitleSpec;
        FontSpec titleSpec;
        // With no source bit set, the final else clears every derived value.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // The filter supplies the image, placeholder and fonts, so they are refreshed only for
            // 0x4 or 0x8; a query-only or results-only pass leaves filter null at this point.
            if ((dirtyFlags & 0xCL) != 0x0L) {
                if (viewModel != null) {
                    filter = viewModel.filter;
                } else {
                    filter = null;
                }
                if (filter != null) {
                    subtitleSpec = filter.getSubtitleFont();
                    imageResource = filter.getEmptyImage();
                    placeholderRes = filter.getPlaceholderRes();
                    titleSpec = filter.getTitleFont();
                } else {
                    placeholderRes = 0;
                    imageResource = null;
                    subtitleSpec = null;
                    titleSpec = null;
                }
            }
            else {
                placeholderRes = 0;
                filter = null;
                imageResource = null;
                subtitleSpec = null;
                titleSpec = null;
            }
            if ((dirtyFlags & 0xDL) != 0x0L) {
                LiveData queryData;
                if (viewModel != null) {
                    queryData = viewModel.query;
                } else {
                    queryData = null;
                }
                // Re-registering slot 0 each pass follows the current view model's query LiveData.
                this.updateLiveDataRegistration(0, queryData);
                if (queryData != null) {
                    query = (String) queryData.getValue();
                } else {
                    query = null;
                }
                // Example: a null query sets 0x80; any non-null query, "" included, sets 0x40.
                queryIsNull = ((query == null) ? 1 : 0);
                if ((dirtyFlags & 0xDL) != 0x0L) {
                    if (queryIsNull != 0) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                queryIsNull = 0;
                query = null;
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                LiveData<androidx.paging.PagedList<CellItem>> searchResults;
                if (viewModel != null) {
                     searchResults = viewModel.results;
                } else {
                     searchResults = null;
                }
                this.updateLiveDataRegistration(1, searchResults);
                if (searchResults != null) {
                    searchResultsValue = searchResults.getValue();
                } else {
                    searchResultsValue = null;
                }
                // A non-null PagedList sets 0x2000 and is sized below; a null one sets 0x1000.
                hasSearchResults = ((searchResultsValue != null) ? 1 : 0);
                if ((dirtyFlags & 0xEL) != 0x0L) {
                    if (hasSearchResults != 0) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            else {
                searchResultsValue = null;
                hasSearchResults = 0;
            }
        }
        else {
            filter = null;
            imageResource = null;
            subtitleSpec = null;
            searchResultsValue = null;
            query = null;
            titleSpec = null;
            placeholderRes = 0;
            queryIsNull = 0;
            hasSearchResults = 0;
        }
        int showEmptyMessage = 0;
        // Example: a loaded list of size 0 gives showEmptyMessage 1, size 5 gives 0.
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            int cells = 0;
            if (searchResultsValue != null) {
                cells = searchResultsValue.size();
            }
            showEmptyMessage = ((cells == 0) ? 1 : 0);
        }
        boolean queryIsEmpty = false;
        if ((dirtyFlags & 0x40L) != 0x0L) {
            queryIsEmpty = TextUtils.isEmpty((CharSequence)query);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // Null is treated as empty, so null and "" both lead to the default texts.
            if (queryIsNull != 0) {
                queryIsEmpty = true;
            }
            if ((dirtyFlags & 0xDL) != 0x0L) {
                // Example: an empty query picks 0x200 and 0x800 (default subtitle and title),
                // while "cat" picks 0x100 and 0x400 (filtered title and message).
                if (queryIsEmpty) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            queryIsEmpty = false;
        }
        int visibility = 0;
        // Without a loaded list showEmptyMessage is forced to 0, so visibility becomes 8 for null
        // or non-empty results and stays 0 only for an empty list.
        if ((dirtyFlags & 0xEL) != 0x0L) {
            if (hasSearchResults == 0) {
                showEmptyMessage = 0;
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                if (showEmptyMessage != 0) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (showEmptyMessage == 0) {
                visibility = 8;
            }
        }
        String title = null;
        String filteredEmptyTitle = null;
        String defaultSubtitle = null;
        String filteredEmptyMessage = null;
        if ((dirtyFlags & 0xF00L) != 0x0L) {
            // filter is fetched again because a pass triggered only by 0x1 set it to null above,
            // which would leave every text null.
            if (viewModel != null) {
                filter = viewModel.filter;
            }
            // Each value is fetched only when its bit was chosen, so either the default pair or
            // the filtered pair is read.
            if ((dirtyFlags & 0x800L) != 0x0L && filter != null) {
                title = filter.getDefaultTitle();
            }
            if ((dirtyFlags & 0x100L) != 0x0L && filter != null) {
                filteredEmptyTitle = (String) filter.filteredEmptyTitle$delegate.getValue();
            }
            if ((dirtyFlags & 0x200L) != 0x0L && filter != null) {
                defaultSubtitle = filter.getDefaultSubtitle();
            }
            if ((dirtyFlags & 0x400L) != 0x0L && filter != null) {
                filteredEmptyMessage = (String) filter.filteredEmptyMessage$delegate.getValue();
            }
        }
        String subtitle = null;
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // title keeps the default title for an empty query and takes the filtered title
            // otherwise.
            subtitle = queryIsEmpty ? defaultSubtitle : filteredEmptyMessage;
            if (!queryIsEmpty) {
                title = filteredEmptyTitle;
            }
        }
        else {
            title = null;
        }
        // Each view group is written only when its own mask matched.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            e.d.a.b.c.q.d.x(this.imageView, imageResource, placeholderRes);
            e.d.a.b.c.q.d.n(this.titleView, titleSpec);
            e.d.a.b.c.q.d.n(this.subtitleView, subtitleSpec);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            e.d.a.b.c.q.d.E2(this.rootLayout, visibility);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            w.b.k.o.o1(this.titleView, title);
            w.b.k.o.o1(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which lies inside every gating mask, so the next
            // pass redoes everything.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int intVal) {
        // Slot 0 is query and slot 1 results, the same slots passed to updateLiveDataRegistration.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeResults((LiveData<androidx.paging.PagedList<CellItem>>)o, intVal);
            }
            case 0: {
                return this.onChangeQuery((androidx.lifecycle.MutableLiveData)o, intVal);
            }
        }
    }

    private boolean onChangeResults(LiveData<androidx.paging.PagedList<CellItem>> results, int fieldId) {
        // Only field id 0 counts; true tells the base binding to schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeQuery(androidx.lifecycle.MutableLiveData query, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setViewModel(final BookmarkViewModel viewModel) {
        // Setting 0x4 refreshes image, texts and visibility together; notifyPropertyChanged(2)
        // reports under the id setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object obj) {
        boolean b2 = true;
        // Only variable id 2 is accepted; any other id returns false and stores nothing.
        if (2 == variableId) {
            this.setViewModel((BookmarkViewModel)obj);
        }
        else {
            b2 = false;
        }
        return b2;
    }
}
