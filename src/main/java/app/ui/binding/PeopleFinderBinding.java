/*
 * Binds a people-finder screen: a new-group button, a search view, a paged grid of results, a
 * progress bar and an included empty-view binding, all driven by one NewConversationItem view
 * model. Setting the model sets bit 0x4, changes in its searchQuery and searchResults LiveData
 * arrive through onFieldChange as 0x1 and 0x2, and invalidateAll sets 0x8. executeBindings takes
 * and clears those bits, derives extra bits above 0x8 only within the pass to pick branches, then
 * updates each view group whose mask matches. The included binding is invalidated, given the
 * lifecycle owner and run together with this one.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.conversation.newconversation.CreateGroupFromPersonalCoroutine;
import app.conversation.newconversation.NewConversationItem;
import app.grid.CellItem;
import app.observe.CoroutineScopes;
import app.profiles2.ProfileList;
import app.theme.FontSpec;
import app.theme.LocalImageResource;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public class PeopleFinderBinding
        extends PersonalConversationBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    /**
     * Created on the first rebind that has a model and then reused with only its item swapped, so
     * the button keeps one listener instance.
     */
    public PeopleFinderBinding.ClickHandler clickHandler;
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final ProfileRowBinding emptyViewBinding;
    public final ProgressBar progressBar;

    static {
        // Eight views are mapped; index 7 is filled by the included peoplefinder_empty_view layout
        // attached under view index 0, and no extra views are found by id alone.
        ViewDataBinding.IncludedLayouts g = (includedLayouts = new ViewDataBinding.IncludedLayouts(8));
        g.setIncludes(0, new String[] { "peoplefinder_empty_view" }, new int[] { 7 }, new int[] { R.layout.peoplefinder_empty_view });
        viewsWithIds = null;
    }

    public PeopleFinderBinding(androidx.databinding.DataBindingComponent f, View view) {
        this(f, view, ViewDataBinding.mapBindings(f, view, 8, includedLayouts, viewsWithIds));
    }

    /**
     * Index 0 is the root container, 6 the progress bar and 7 the included empty-view binding,
     * while indexes 1 to 5 go to the base class; the included binding is attached only when
     * present so its rebinds are driven from this one.
     */
    private PeopleFinderBinding(androidx.databinding.DataBindingComponent f, View view, Object[] arrayOfObject) {
        super(f, view, 2, (ConstraintLayout)arrayOfObject[2], (ImageView)arrayOfObject[3], (TextView)arrayOfObject[4], (PagedGridView)arrayOfObject[5], (SearchView)arrayOfObject[1]);
        this.container = (ConstraintLayout)arrayOfObject[0];
        this.container.setTag(null);
        this.emptyViewBinding = (ProfileRowBinding)arrayOfObject[7];
        if (this.emptyViewBinding != null) {
            setContainedBinding(this.emptyViewBinding);
        }
        this.progressBar = (ProgressBar)arrayOfObject[6];
        this.progressBar.setTag(null);
        this.newGroupButton.setTag(null);
        this.newGroupIcon.setTag(null);
        this.newGroupTitle.setTag(null);
        this.gridView.setTag(null);
        this.searchView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Dirty bits: 0x1 title data, 0x2 search results, 0x4 view model, 0x8 rebind all.
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock so changes arriving during the pass set bits
        // for the next one.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NewConversationItem vm = viewModel;
        long anyDirty = dirty & 0xfL;
        ProfileList profileList;
        LocalImageResource chatType;
        ClickHandler handler;
        FontSpec themeStyle;
        String title;
        int iconColor;
        boolean searchEnabled;
        String searchHint;
        int progressVisibility;
        int backgroundColor;
        View.OnFocusChangeListener focusListener;
        SearchView.OnQueryTextListener queryListener;
        LiveData<androidx.paging.PagedList<CellItem>> searchResults;
        androidx.paging.PagedList<CellItem> cells;
        if (anyDirty != 0L) {
            // Mask 0xc covers the view model and full rebind; only then are the model's listeners,
            // style, title and list colors read, so a LiveData-only change leaves those views
            // untouched.
            if ((dirty & 0xcL) != 0L) {
                if (vm != null) {
                    profileList = vm.repository;
                    focusListener = vm.getFocusListener();
                    queryListener = vm.getSearchListener();
                    chatType = vm.chatType;
                    handler = clickHandler;
                    // Because the item is replaced on every model rebind, later clicks act on the
                    // current model.
                    if (handler == null) {
                        handler = new ClickHandler();
                        clickHandler = handler;
                    }
                    handler.item = vm;
                    themeStyle = vm.themeStyle;
                    title = vm.groupConversationTitle;
                } else {
                    themeStyle = null;
                    profileList = null;
                    chatType = null;
                    handler = null;
                    title = null;
                    focusListener = null;
                    queryListener = null;
                }
                if (profileList != null) {
                    backgroundColor = profileList.getBackgroundColor();
                    searchHint = profileList.getSearchHint();
                    iconColor = profileList.getIconColor();
                } else {
                    searchHint = null;
                    backgroundColor = 0;
                    iconColor = 0;
                }
            } else {
                themeStyle = null;
                profileList = null;
                chatType = null;
                handler = null;
                title = null;
                focusListener = null;
                queryListener = null;
                searchHint = null;
                backgroundColor = 0;
                iconColor = 0;
            }
            if (vm != null) {
                searchEnabled = vm.enabled;
            } else {
                searchEnabled = false;
            }
            // Local bit 0x20 marks search enabled and 0x10 disabled; only the disabled path goes
            // on to inspect the results and the query below.
            if (anyDirty != 0L) {
                if (searchEnabled) {
                    dirty |= 0x20L;
                } else {
                    dirty |= 0x10L;
                }
            }
            // Mask 0xe is results, view model and full rebind. Registering slot 1 each time moves
            // the observer to the current LiveData, so a change in its value comes back as
            // onFieldChange id 1 and bit 0x2.
            long resultsDirty = dirty & 0xeL;
            if (resultsDirty != 0L) {
                if (vm != null) {
                    searchResults = vm.searchResults;
                } else {
                    searchResults = null;
                }
                updateLiveDataRegistration(1, searchResults);
                if (searchResults != null) {
                    cells = searchResults.getValue();
                } else {
                    cells = null;
                }
                boolean noCells = cells == null;
                if (resultsDirty != 0L) {
                    dirty |= noCells ? 2048L : 1024L;
                }
                // The progress bar shows (VISIBLE, 0) while the results list is still null and
                // hides (GONE, 8) once a list, even an empty one, is present.
                progressVisibility = noCells ? 0 : 8;
            } else {
                progressVisibility = 0;
                searchResults = null;
                cells = null;
            }
        } else {
            themeStyle = null;
            profileList = null;
            focusListener = null;
            queryListener = null;
            chatType = null;
            handler = null;
            title = null;
            searchResults = null;
            cells = null;
            searchHint = null;
            backgroundColor = 0;
            progressVisibility = 0;
            iconColor = 0;
            searchEnabled = false;
        }
        boolean cellsLoaded;
        // On the disabled path the results list is read again, and local 0x80 or 0x40 records
        // whether it exists.
        if ((dirty & 0x10L) != 0L) {
            if (vm != null) {
                searchResults = vm.searchResults;
            }
            updateLiveDataRegistration(1, searchResults);
            if (searchResults != null) {
                cells = searchResults.getValue();
            }
            cellsLoaded = cells != null;
            if (cellsLoaded) {
                dirty |= 0x80L;
            } else {
                dirty |= 0x40L;
            }
        } else {
            cellsLoaded = false;
        }
        boolean hasCells;
        // With a list present, local 0x200 or 0x100 records whether it has entries; a missing list
        // counts as zero entries.
        if ((dirty & 0x80L) != 0L) {
            hasCells = (cells != null ? cells.size() : 0) > 0;
            if (hasCells) {
                dirty |= 0x200L;
            } else {
                dirty |= 0x100L;
            }
        } else {
            hasCells = false;
        }
        boolean showSearch;
        // The search query is consulted only when a loaded list is empty; registering slot 0 makes
        // query changes arrive as bit 0x1.
        if ((dirty & 0x100L) != 0L) {
            LiveData titleData;
            if (vm != null) {
                titleData = vm.searchQuery;
            } else {
                titleData = null;
            }
            updateLiveDataRegistration(0, titleData);
            showSearch = (titleData != null ? (String) titleData.getValue() : null) != null;
        } else {
            showSearch = false;
        }
        // Net result: with search enabled the search view is shown; otherwise it is shown only
        // when a list is loaded and either has entries or the query is non-null. For example,
        // disabled with three results gives shown, and disabled with an empty list and a null
        // query gives hidden.
        if ((dirty & 0x80L) != 0L) {
            if (hasCells) {
                showSearch = true;
            }
        } else {
            showSearch = false;
        }
        if ((dirty & 0x10L) == 0L || !cellsLoaded) {
            showSearch = false;
        }
        if (anyDirty != 0L) {
            if (searchEnabled) {
                showSearch = true;
            }
        } else {
            showSearch = false;
        }
        // These views depend only on the model, so they are rebound only for bits 0x4 or 0x8; with
        // no model they receive null listeners, null text and color 0.
        if ((dirty & 0xcL) != 0L) {
            emptyViewBinding.setViewModel(vm);
            e.d.a.b.c.q.d.H(newGroupButton, handler);
            e.d.a.b.c.q.d.x(newGroupIcon, chatType, iconColor);
            w.b.k.o.o1(newGroupTitle, title);
            e.d.a.b.c.q.d.n(newGroupTitle, themeStyle);
            gridView.setStyle(profileList);
            searchView.setBackground(new ColorDrawable(backgroundColor));
            searchView.setOnQueryTextFocusChangeListener(focusListener);
            e.d.a.b.c.q.d.I(searchView, queryListener);
            searchView.setQueryHint(searchHint);
        }
        // Results views follow mask 0xe, so a new page list from the LiveData updates the grid and
        // progress bar without touching the model-driven views.
        if ((dirty & 0xeL) != 0L) {
            progressBar.setVisibility(progressVisibility);
            gridView.setCells(cells);
        }
        if (anyDirty != 0L) {
            e.d.a.b.c.q.d.P(searchView, showSearch);
        }
        // The included binding runs on every pass, after this binding's own views are set.
        emptyViewBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so a caller that checks this sees both.
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so both redo a full pass.
        emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Slot 0 is the search query LiveData and slot 1 the results; only notifications with
        // property id 0 set a bit, and any other id returns false.
        switch (paramInt1) {
            case 0:
                if (paramInt2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (paramInt2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passing the owner on lets the included binding's own observers follow the same
        // lifecycle.
        emptyViewBinding.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(NewConversationItem item) {
        viewModel = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        boolean bool;
        // Id 2 is the only variable and matches the id setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (2 == paramInt) {
            setViewModel((NewConversationItem)paramObject);
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * Click listener for the new-group button, holding the model it acts on.
     */
    public static class ClickHandler implements View.OnClickListener {

        public NewConversationItem item;

        @Override
        public void onClick(View view) {
            NewConversationItem item = this.item;
            // A click before any model has been bound throws NullPointerException.
            if (item == null) {
                throw new NullPointerException();
            }
            // Starts CreateGroupFromPersonalCoroutine with the model and the clicked view, using a
            // context that joins the coroutine context obtained from the item with
            // CoroutineScopes.contextFor for the dispatcher chosen from Dispatchers.
            a0.v.c.k.M(w.b.k.o.F0(item), w.b.k.o.F0(item).getCoroutineContext().plus(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(kotlinx.coroutines.Dispatchers.INSTANCE))), null,
                    new CreateGroupFromPersonalCoroutine(item, view, null), 2, null);
        }
    }
}
