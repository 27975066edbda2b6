/*
 * Binds a people search screen to a NewGroupConversationViewModel: the app bar and toolbar are
 * updated from the view model's navigation state, the search view gets colour, hint and listeners
 * from the view model and its repository, and the grid and progress bar follow the search results.
 * It also owns an included empty-view binding, passing it the same view model, lifecycle owner and
 * invalidations and running its pending bindings at the end of each pass. Five LiveData sources
 * are observed in slots 0 to 4; their observers, setViewModel and invalidateAll only set bits in
 * dirtyFlags, and executeBindings turns those bits into reads and view updates.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

import app.navbar.WizardNavBarConfig;
import app.grid.CellItem;
import app.profiles2.ProfileList;
import app.messenger.group.create.NewGroupConversationViewModel;

public class PeopleFinderSearchBinding extends NewGroupParticipantsFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        // Seven binding slots in all; the layout included under the root (slot 0) takes slot 6,
        // which the constructor wraps as emptyViewBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0,
            new String[] {"peoplefinder_empty_view"},
            new int[] {6},
            new int[] {R.layout.peoplefinder_empty_view});

        // No views are looked up by id, so every slot is filled through binding tags or the
        // include.
        viewsWithIds = null;
    }

    /**
     * Bits 0 to 4 mark the LiveData in the matching slot as changed (forwardNavigationIsFinal,
     * searchQuery, showForwardNavigation, state, searchResults), bit 5 a new view model and bit 6
     * a full invalidation; executeBindings adds branch bits 128 to 16384 to its local copy only.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final ProfileRowBinding emptyViewBinding;

    public final ProgressBar progressBar;

    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------

    public PeopleFinderSearchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private PeopleFinderSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 is the count of observed fields, one per LiveData slot.
        super(bindingComponent,
            view,
            5,
            (AppBarLayout) bindings[1],
            (Toolbar) bindings[2],
            (PagedGridView) bindings[4],
            (SearchView) bindings[3]
        );

        this.appBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        emptyViewBinding = (ProfileRowBinding) bindings[6];
        // Makes this binding the parent of the included one.
        setContainedBinding(emptyViewBinding);

        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        this.participantsGrid.setTag(null);
        this.searchView.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // ---------------------------------------------------------------------
    // Field listeners
    // ---------------------------------------------------------------------

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Slot numbers follow executeBindings: 3 is the state LiveData, 0 and 2 are LiveData taken
        // from its value, 1 the search query, 4 the search results.
        switch (index) {
            case 0:
                return onFieldForwardNavigationIsFinal((LiveData) object, fieldId);
            case 1:
                return onFieldTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onFieldShowForwardNavigation((LiveData) object, fieldId);
            case 3:
                return onFieldState((LiveData) object, fieldId);
            case 4:
                return onFieldCells((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    // fieldId 0 means the whole observed value changed
    private boolean onFieldForwardNavigationIsFinal(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldTitle(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldShowForwardNavigation(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L << 2;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldState(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L << 3;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldCells(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L << 4;
            }
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------
    // Data Binding methods
    // ---------------------------------------------------------------------

    @Override
    public void setViewModel(NewGroupConversationViewModel viewModel) {
        this.mViewModel = viewModel; // NOPMD
        // Bit 5 passes every read mask (0x60, 0x6d, 0x72, 0x70), so a new view model refreshes all
        // groups of values.
        synchronized(this) {
            dirtyFlags |= 1L << 5;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included empty view counts too, so a caller waiting for no pending
        // bindings also waits for it.
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 6 alone passes every mask in executeBindings; the included binding is
            // invalidated as well.
            dirtyFlags = 1L << 6;
        }

        emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Forwarded so the included binding's LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(owner);
        emptyViewBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((NewGroupConversationViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // ---------------------------------------------------------------------
    // Execute bindings
    // ---------------------------------------------------------------------

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step; changes arriving during the bind
        // set fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        NewGroupConversationViewModel viewModel = mViewModel;
        ProfileList profileList;
        WizardNavBarConfig state;
        boolean showForwardNavigation;
        boolean forwardNavigationIsFinal;
        boolean swipeEnabled;
        LiveData<androidx.paging.PagedList<CellItem>> cells;
        int emptyViewVisibility;
        View.OnFocusChangeListener focusListener;
        SearchView.OnQueryTextListener queryListener;
        int searchBackgroundColor;
        String searchHint;
        androidx.paging.PagedList<CellItem> cellsList;

        if ((dirtyFlags & 0x7fL) != 0L) {
            // Search for profileList
            if ((dirtyFlags & 0x60L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.profileList
                    profileList = viewModel.repository;
                    focusListener = viewModel.getFocusListener();
                    queryListener = viewModel.getSearchListener();
                } else {
                    profileList = null;
                    focusListener = null;
                    queryListener = null;
                }

                if (profileList != null) {
                    // read viewModel.profileList.backgroundColor
                    searchBackgroundColor = profileList.getBackgroundColor();
                    // read viewModel.profileList.searchHint
                    searchHint = profileList.getSearchHint();
                } else {
                    searchBackgroundColor = 0;
                    searchHint = null;
                }
            } else {
                searchBackgroundColor = 0;
                profileList = null;
                focusListener = null;
                queryListener = null;
                searchHint = null;
            }

            // Search for state
            if ((dirtyFlags & 0x6dL) != 0L) {
                LiveData<WizardNavBarConfig> stateData;
                if (viewModel != null) {
                    // read viewModel.state
                    stateData = viewModel.getState();
                } else {
                    stateData = null;
                }

                updateLiveDataRegistration(3, stateData);
                if (stateData != null) {
                    // read viewModel.state.getValue()
                    state = stateData.getValue();
                } else {
                    state = null;
                }

                LiveData<Boolean> forwardNavigationIsFinalData;
                LiveData<Boolean> showForwardNavigationData;
                if (state != null) {
                    // read viewModel.state.getValue().forwardNavigationIsFinal
                    forwardNavigationIsFinalData = state.getForwardNavigationIsFinal();
                    // read viewModel.state.getValue().showForwardNavigation
                    showForwardNavigationData = state.getShowForwardNavigation();
                } else {
                    showForwardNavigationData = null;
                    forwardNavigationIsFinalData = null;
                }

                updateLiveDataRegistration(0, forwardNavigationIsFinalData);
                updateLiveDataRegistration(2, showForwardNavigationData);

                Boolean forwardNavigationIsFinalValue = forwardNavigationIsFinalData != null ? forwardNavigationIsFinalData.getValue() : null;
                Boolean showForwardNavigationValue = showForwardNavigationData != null ? showForwardNavigationData.getValue() : null;

                forwardNavigationIsFinal = safeUnbox(forwardNavigationIsFinalValue);
                showForwardNavigation = safeUnbox(showForwardNavigationValue);
            } else {
                showForwardNavigation = false;
                forwardNavigationIsFinal = false;
                state = null;
            }

            // Search for swipeEnabled
            long swipeFlags = dirtyFlags & 0x72L;
            // 0x72 includes the query (bit 1) and results (bit 4) bits because searchViewActive,
            // which depends on them, is computed under the same mask; bit 256 marks swipe enabled,
            // 128 disabled.
            if (swipeFlags != 0L) {
                if (viewModel != null) {
                    // read viewModel.swipeEnabled
                    swipeEnabled = viewModel.swipeEnabled;
                } else {
                    swipeEnabled = false;
                }

                if (swipeFlags != 0L) {
                    if (swipeEnabled) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
            } else {
                swipeEnabled = false;
            }

            // Search for cells
            long cellsFlags = dirtyFlags & 0x70L;
            // The progress bar is VISIBLE (0) while the results LiveData holds no value and GONE
            // (8) once any list, even one with no items, arrives; the same list goes to the grid.
            if (cellsFlags != 0L) {
                if (viewModel != null) {
                    // read viewModel.cells
                    cells = viewModel.searchResults;
                } else {
                    cells = null;
                }

                updateLiveDataRegistration(4, cells);
                if (cells != null) {
                    // read viewModel.cells.getValue()
                    cellsList = cells.getValue();
                } else {
                    cellsList = null;
                }

                boolean emptyViewSearchDotsVisible = cellsList == null;
                if (cellsFlags != 0L) {
                    if (emptyViewSearchDotsVisible) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }

                emptyViewVisibility = emptyViewSearchDotsVisible ? 0 : 8;
            } else {
                emptyViewVisibility = 0;
                cells = null;
                cellsList = null;
            }
        } else {
            profileList = null;
            swipeEnabled = false;
            showForwardNavigation = false;
            forwardNavigationIsFinal = false;
            state = null;
            emptyViewVisibility = 0;
            cells = null;
            cellsList = null;
            focusListener = null;
            queryListener = null;
            searchBackgroundColor = 0;
            searchHint = null;
        }

        // Search for viewModel.cells.getValue()
        long cellsValueFlags = dirtyFlags & 0x80L;
        boolean cellsNonNull;
        if (cellsValueFlags != 0L) {
            if (viewModel != null) {
                // read viewModel.cells
                cells = viewModel.searchResults;
            }

            updateLiveDataRegistration(4, cells);
            if (cells != null) {
                // read viewModel.cells.getValue()
                cellsList = cells.getValue();
            }

            cellsNonNull = cellsList != null;
            if (cellsValueFlags != 0L) {
                if (cellsNonNull) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        } else {
            cellsNonNull = false;
        }

        // Search for count > 0
        long countFlags = dirtyFlags & 0x400L;
        boolean hasCells;
        if (countFlags != 0L) {
            // read viewModel.cells.getValue().size()
            hasCells = (cellsList != null ? cellsList.size() : 0) > 0;
            if (countFlags != 0L) {
                if (hasCells) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
        } else {
            hasCells = false;
        }

        // Search for viewModel.title.getValue() != null
        boolean hasContent;
        // The query is read, and observed in slot 1, only when the result list has no items (bit
        // 2048); any non-null value counts as content.
        if ((dirtyFlags & 0x800L) != 0L) {
            LiveData title;
            if (viewModel != null) {
                // read viewModel.title
                title = viewModel.searchQuery;
            } else {
                title = null;
            }

            updateLiveDataRegistration(1, title);
            if ((title != null ? (String) title.getValue() : null) != null) {
                hasContent = true;
            } else {
                hasContent = false;
            }
        } else {
            hasContent = false;
        }

        // Search for count > 0 || viewModel.title.getValue() != null
        if ((dirtyFlags & 0x400L) != 0L) {
            if (hasCells) {
                hasContent = true;
            }
        } else {
            hasContent = false;
        }

        // Search for viewModel.swipeEnabled || (viewModel.cells.getValue() != null && content)
        long searchFlags = dirtyFlags & 0x72L;
        // Works out swipeEnabled || (results non-null && (item count > 0 || query non-null)): e.g.
        // swipe off, a list of 0 items and query "ab" give bits 128, 1024, 2048 and true, while
        // the same list with a null query gives false.
        boolean searchViewActive = searchFlags != 0L ? swipeEnabled ? true : (dirtyFlags & 0x80L) == 0L || !cellsNonNull ? false : hasContent : false;

        // Set data on views
        if ((dirtyFlags & 0x68L) != 0L) {
            e.d.a.b.c.q.d.T(
                this.appBar,
                state);
        }

        // Passes the view model to the included binding and applies the repository style,
        // listeners and hint together, matching the 0x60 reads.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.emptyViewBinding.setViewModel(viewModel);
            this.participantsGrid.setStyle(
                profileList);
            this.searchView.setBackground(
                new ColorDrawable(searchBackgroundColor));
            this.searchView.setOnQueryTextFocusChangeListener(
                focusListener
            );
            e.d.a.b.c.q.d.I(
                this.searchView,
                queryListener);
            this.searchView.setQueryHint(
                searchHint);
        }

        if ((dirtyFlags & 0x70L) != 0L) {
            this.progressBar.setVisibility(
                emptyViewVisibility);
            this.participantsGrid.setCells(
                cellsList);
        }

        // The toolbar takes the state together with both navigation Booleans, so it follows the
        // same 0x6d mask as their reads.
        if ((dirtyFlags & 0x6dL) != 0L) {
            e.d.a.b.c.q.d.F(
                this.toolbar,
                state,
                showForwardNavigation,
                forwardNavigationIsFinal);
        }

        // The search view is updated under the same 0x72 mask used for swipeEnabled.
        if (searchFlags != 0L) {
            e.d.a.b.c.q.d.P(
                this.searchView,
                searchViewActive);
        }

        // Runs the included binding's updates in the same pass, after its view model was set
        // above.
        emptyViewBinding.executePendingBindings();
    }
}
