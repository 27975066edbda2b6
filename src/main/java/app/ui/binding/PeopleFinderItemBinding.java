/*
 * Keeps an empty-state panel for a paged list in step with a MagazineViewModel: values read from
 * the view model's style helper go to the icon, title and subtitle, and the root layout is shown
 * only when there is no error and the loaded list is empty. Observer callbacks and setViewModel
 * only set bits in dirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits at once and decides from them what to read and which views to
 * update. hasError and pagedList are watched as LiveData in slots 0 and 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.renmetix.albertschweitzer.R;

import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.grid.CellItem;
import app.empty.MagazineLayout;
import app.magazine.MagazineViewModel;

public class PeopleFinderItemBinding extends ThumbnailItemBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.innerLayout, 4);
    }

    /**
     * Pending work: bit 0 hasError changed, bit 1 the paged list changed, bit 2 a new view model,
     * bit 3 full invalidation; executeBindings adds branch bits 16 to 512 to its local copy only.
     * The -1 start value is replaced by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------

    public PeopleFinderItemBinding(DataBindingComponent bindingComponent, View view) {
        // Scans the view tree into five slots, finding the inner layout by its id through
        // viewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    private PeopleFinderItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the count of observed fields, matching the LiveData slots 0 and 1.
        super(bindingComponent,
            view,
            2,
            (ImageView) bindings[1],
            (ConstraintLayout) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[2]
        );

        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);

        // Lets the data-binding library find this binding from its root view; invalidateAll then
        // schedules the first full bind.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // ---------------------------------------------------------------------
    // Field listeners
    // ---------------------------------------------------------------------

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // index is the slot passed to updateLiveDataRegistration; returning true makes the base
        // class request a rebind.
        switch (index) {
            case 0:
                return onFieldHasError((LiveData) object, fieldId);
            case 1:
                return onFieldItemList((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    // fieldId 0 means the whole observed value changed
    private boolean onFieldHasError(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldItemList(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------
    // Data Binding methods
    // ---------------------------------------------------------------------

    @Override
    public void setViewModel(MagazineViewModel viewModel) {
        this.mViewModel = viewModel; // NOPMD
        synchronized(this) {
            dirtyFlags |= 1L << 2;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit means a rebind is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 3 alone passes every 0xf and 0xc guard in
            // executeBindings, forcing all reads and view updates.
            dirtyFlags = 1L << 3;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2, the view model, is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((MagazineViewModel) variable);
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
        // Takes and clears the pending bits in one locked step, so a change arriving during the
        // bind sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MagazineViewModel viewModel = mViewModel;
        long layoutFlags = dirtyFlags & 0xfL;
        boolean listEmpty = true;
        int tintColor;
        FontSpec titleFont;
        boolean noError;
        String emptyTitle;
        FontSpec messageFont;
        String emptyMessage;
        LocalImageResource emptyImage;

        if (layoutFlags != 0L) {
            // Search for styleHelper
            MagazineLayout styleHelper = null;
            // Only a new view model or full invalidation (0xc) re-reads the style helper;
            // otherwise the style values default to 0 or null but are not applied, since the view
            // update below uses the same mask.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.styleHelper
                    styleHelper = viewModel.getStyleHelper();
                }
            }

            if (styleHelper != null) {
                // read viewModel.styleHelper.emptyTitle
                emptyTitle = styleHelper.getEmptyTitle();
                // read viewModel.styleHelper.messageFont
                messageFont = styleHelper.getMessageFont();
                // read viewModel.styleHelper.emptyMessage
                emptyMessage = styleHelper.getEmptyMessage();
                // read viewModel.styleHelper.emptyImage
                emptyImage = styleHelper.getEmptyImage();
                // read viewModel.styleHelper.tintColor
                tintColor = styleHelper.getTintColor();
                // read viewModel.styleHelper.titleFont
                titleFont = styleHelper.getTitleFont();
            } else {
                tintColor = 0;
                titleFont = null;
                emptyTitle = null;
                messageFont = null;
                emptyMessage = null;
                emptyImage = null;
            }

            // Search for hasError
            LiveData<Boolean> hasError;
            if (viewModel != null) {
                // read viewModel.hasError
                hasError = viewModel.hasError;
            } else {
                hasError = null;
            }

            // Moves the slot 0 observer to the current hasError LiveData; a null LiveData or value
            // unboxes to false, so noError is true.
            updateLiveDataRegistration(0, hasError);
            noError = !safeUnbox(hasError != null ? hasError.getValue() : null);
            if (layoutFlags != 0L) {
                // Bit 32 records the no-error branch and bit 16 the error branch, so later
                // sections test bits instead of re-evaluating the condition.
                if (noError) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        } else {
            noError = false;
            tintColor = 0;
            emptyTitle = null;
            messageFont = null;
            emptyMessage = null;
            titleFont = null;
            emptyImage = null;
        }

        // Search for items != null
        LiveData<androidx.paging.PagedList<CellItem>> pagedList;
        androidx.paging.PagedList<CellItem> itemList;
        boolean hasList;
        // The paged list is read and observed only on the no-error branch.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (viewModel != null) {
                // read viewModel.pagedList
                pagedList = viewModel.pagedList;
            } else {
                pagedList = null;
            }

            updateLiveDataRegistration(1, pagedList);
            if (pagedList != null) {
                // read viewModel.pagedList.getValue()
                itemList = pagedList.getValue();
            } else {
                itemList = null;
            }

            hasList = itemList != null;
        } else {
            pagedList = null;
            hasList = false;
            itemList = null;
        }

        // Search for !hasError && items != null
        long listFlags = dirtyFlags & 0xfL;
        // hasList ends true only with no error and a non-null list value, recorded as bit 512,
        // otherwise bit 256.
        if (listFlags != 0L) {
            if (!noError) {
                hasList = false;
            }
            if (listFlags != 0L) {
                if (hasList) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
        } else {
            hasList = false;
        }

        // Search for items.isEmpty()
        if ((dirtyFlags & 0x200L) != 0L) {
            if (viewModel != null) {
                // read viewModel.pagedList
                pagedList = viewModel.pagedList;
            }

            updateLiveDataRegistration(1, pagedList);
            if (pagedList != null) {
                // read viewModel.pagedList.getValue()
                itemList = pagedList.getValue();
            }

            if ((itemList != null ? itemList.size() : 0) != 0) {
                listEmpty = false;
            }
        } else {
            listEmpty = false;
        }

        // Search for layout visibility
        long visibilityFlags = dirtyFlags & 0xfL;
        int layoutVisibility;
        // Root is VISIBLE (0) only for no error, a non-null list and zero items; an error, a null
        // list or any item gives GONE (8).
        if (visibilityFlags != 0L) {
            if (!hasList) {
                listEmpty = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= listEmpty ? 128L : 64L;
            }
            if (!listEmpty) {
                layoutVisibility = 8;
            } else {
                layoutVisibility = 0;
            }
        } else {
            layoutVisibility = 0;
        }

        // Set data on views
        // ----------------------

        if ((dirtyFlags & 0xcL) != 0L) {
            e.d.a.b.c.q.d.x(
                this.icon,
                emptyImage,
                tintColor
            );
            w.b.k.o.o1(
                this.title,
                emptyTitle);
            e.d.a.b.c.q.d.n(
                this.title,
                titleFont);
            w.b.k.o.o1(
                this.subtitle,
                emptyMessage);
            e.d.a.b.c.q.d.n(
                this.subtitle,
                messageFont);
        }

        if ((dirtyFlags & 0xfL) != 0L) {
            e.d.a.b.c.q.d.E2(
                this.rootLayout,
                layoutVisibility);
        }
    }
}
