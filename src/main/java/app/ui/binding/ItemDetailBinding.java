/*
 * Binding for a message panel driven by a PeopleFinderViewModel: it sets an image, fonts, a title
 * and a subtitle, and a root visibility value that is 0 only when the search results list exists
 * but is empty. setPresenter, the observed searchQuery and searchResults LiveData, and
 * invalidateAll each only set source bits and request a rebind. executeBindings takes those bits,
 * derives extra bits from the current values to choose between default and filtered text, and
 * writes only to the views whose inputs changed.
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

import app.grid.CellItem;
import app.profiles.list.PeopleFinderViewModel;
import app.profiles2.ProfileList;
import app.theme.FontSpec;
import app.theme.LocalImageResource;

import com.renmetix.albertschweitzer.R;

public class ItemDetailBinding extends ProfileRowBinding {
    /**
     * Tells mapBindings to place the view with id innerLayout at index 4.
     */
    public static final SparseIntArray innerLayoutIds = new SparseIntArray();
    /**
     * Source bits: 0x1 searchQuery changed, 0x2 searchResults changed, 0x4 presenter replaced, 0x8
     * full invalidation; guarded by synchronized (this).
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        innerLayoutIds.put(R.id.innerLayout, 4);
    }

    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views; index 0 becomes rootLayout and index 4 the inner
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, innerLayoutIds));
    }

    private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observable slot 0 for searchQuery and slot 1 for
        // searchResults.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ConstraintLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // Replaced by invalidateAll below, so the first pass starts from 0x8.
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
        // Reading and zeroing under the lock lets a change arriving during this pass set bits for
        // another pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bits 0x1-0x8 mark changed sources; the higher bits select which derived values get computed.
        final PeopleFinderViewModel viewmodel = this.viewModel;
        ProfileList repository;
        LocalImageResource imageResource;
        int placeholderRes;
        String query;
        int queryIsNull;
        androidx.paging.PagedList searchResultsValue;
        int hasSearchResults;
        FontSpec subtitleSpec;
        FontSpec titleSpec;
        // 0xF means some source changed; when none did, the final else resets every derived value.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // Image, placeholder and fonts depend only on the repository, so mask 0xC gates them;
            // a pass caused only by 0x1 or 0x2 leaves repository null here.
            if ((dirtyFlags & 0xCL) != 0x0L) {
                if (viewmodel != null) {
                    repository = viewmodel.repository;
                } else {
                    repository = null;
                }
                if (repository != null) {
                    subtitleSpec = repository.getSubtitleFont();
                    // icon's value is read once per pass; only slots 0 and 1 are observed, so icon
                    // changes alone trigger no rebind.
                    imageResource = (LocalImageResource) repository.icon.getValue();
                    placeholderRes = repository.getPlaceholderRes();
                    titleSpec = repository.getTitleFont();
                } else {
                    placeholderRes = 0;
                    imageResource = null;
                    subtitleSpec = null;
                    titleSpec = null;
                }
            }
            else {
                placeholderRes = 0;
                repository = null;
                imageResource = null;
                subtitleSpec = null;
                titleSpec = null;
            }
            if ((dirtyFlags & 0xDL) != 0x0L) {
                LiveData searchQuery;
                if (viewmodel != null) {
                    searchQuery = viewmodel.searchQuery;
                } else {
                    searchQuery = null;
                }
                // Re-registering slot 0 each pass follows the current presenter's searchQuery.
                this.updateLiveDataRegistration(0, searchQuery);
                if (searchQuery != null) {
                    query = (String) searchQuery.getValue();
                } else {
                    query = null;
                }
                // Example: a null query sets 0x80, while "" or "ab" sets 0x40, which enables the
                // isEmpty check below.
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
                if (viewmodel != null) {
                    searchResults = viewmodel.searchResults;
                } else {
                    searchResults = null;
                }
                this.updateLiveDataRegistration(1, searchResults);
                if (searchResults != null) {
                    searchResultsValue = searchResults.getValue();
                } else {
                    searchResultsValue = null;
                }
                // A non-null PagedList sets 0x2000 so its size is checked below; a null value sets
                // 0x1000.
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
            repository = null;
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
        // Only a present list is measured: size 0 gives showEmptyMessage 1, any other size 0.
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
            // A null query skips TextUtils.isEmpty and is forced to empty here, so null and ""
            // both pick the default texts.
            if (queryIsNull != 0) {
                queryIsEmpty = true;
            }
            if ((dirtyFlags & 0xDL) != 0x0L) {
                // Example: "" or null sets 0x200 and 0x800 (default subtitle and title); "ab" sets
                // 0x100 and 0x400 (filtered title and message).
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
        // Worked cases: null results give visibility 8, an empty list 0, a list of 3 items 8; 0
        // and 8 equal View.VISIBLE and View.GONE.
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
        String filteredTitle = null;
        String defaultSubtitle = null;
        String filteredMessage = null;
        // repository is read again because a pass caused only by 0x1 left it null above; without
        // this, the titles would stay null.
        if ((dirtyFlags & 0xF00L) != 0x0L) {
            if (viewmodel != null) {
                repository = viewmodel.repository;
            }
            // Each getter runs only when its bit was chosen, so a pass fetches the default pair or
            // the filtered pair, never both.
            if ((dirtyFlags & 0x800L) != 0x0L && repository != null) {
                title = repository.getDefaultTitle();
            }
            if ((dirtyFlags & 0x100L) != 0x0L && repository != null) {
                filteredTitle = (String) repository.filteredTitle.getValue();
            }
            if ((dirtyFlags & 0x200L) != 0x0L && repository != null) {
                defaultSubtitle = repository.getDefaultSubtitle();
            }
            if ((dirtyFlags & 0x400L) != 0x0L && repository != null) {
                filteredMessage = (String) repository.filteredMessage.getValue();
            }
        }
        String subtitle = null;
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // title already holds the default title when the query is empty and is replaced by the
            // filtered one otherwise.
            subtitle = queryIsEmpty ? defaultSubtitle : filteredMessage;
            if (!queryIsEmpty) {
                title = filteredTitle;
            }
        }
        else {
            title = null;
        }
        // Each view group is written only when its mask matched, so an unchanged source never
        // touches its views.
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
            // Replaces pending bits with 0x8; since 0x8 lies inside the 0xC, 0xD and 0xE masks,
            // the next pass recomputes everything.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int intVal) {
        // Slot 0 is searchQuery and slot 1 searchResults, matching the updateLiveDataRegistration
        // calls.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeSearchResults((LiveData<androidx.paging.PagedList<CellItem>>)o, intVal);
            }
            case 0: {
                return this.onChangeSearchQuery((androidx.lifecycle.MutableLiveData)o, intVal);
            }
        }
    }

    private boolean onChangeSearchResults(LiveData<androidx.paging.PagedList<CellItem>> searchResults, int fieldId) {
        // Only field id 0 counts; returning true makes the base binding schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeSearchQuery(androidx.lifecycle.MutableLiveData searchQuery, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setPresenter(final PeopleFinderViewModel viewModel) {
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
        // Variable id 2 is the only one accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            this.setPresenter((PeopleFinderViewModel)obj);
        }
        else {
            b2 = false;
        }
        return b2;
    }
}
