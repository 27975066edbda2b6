/*
 * Binds an empty-state card for an IndexViewModel: an image, two text views and a root layout that
 * becomes visible only when the contexts list has loaded and holds no items. Texts, fonts, image
 * and theme color are read from the view model's styler when the view model is set or everything
 * is invalidated. The contextsData LiveData is registered under id 0, so each new list value
 * triggers a rebind that recomputes only the root visibility. Bits in dirtyFlags record which
 * inputs changed, and executeBindings consumes them under the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import common.binding.BindingAdapters;
import app.content.index.IndexViewModel;
import app.empty.ChannelsGridLayout;
import app.grid.CellItem;
import app.theme.FontSpec;
import app.theme.LocalImageResource;

import com.renmetix.albertschweitzer.R;

import java.util.List;

public class ItemCardBinding2 extends CardBinding4 {

    /**
     * Lists views that have an id but no binding expression; innerLayout is placed at index 4 of
     * the bindings array so it can be handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;
    /**
     * Bits: 1 contextsData changed, 2 view model set, 4 full invalidation.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.innerLayout, 4);
    }

    public ItemCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 root, 1 image view, 2 and 3 the two text views, 4 innerLayout from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ItemCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 is the number of observable slots, used by contextsData.
        super(bindingComponent, view, 1, (ImageView) bindings[1], (ConstraintLayout) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IndexViewModel indexViewModel = this.viewModel;
        int themeColor = 0;
        FontSpec titleFont = null;
        boolean hasItems = false;
        LocalImageResource image = null;
        FontSpec subtitleFont = null;
        String subtitle = null;
        List<CellItem> list = null;
        String title = null;
        if ((dirty & 7) != 0) {
            if ((dirty & 6) != 0) {
                // The styler's values, including image.getValue(), are read and not observed, so a
                // styler change shows only after setViewModel or invalidateAll.
                ChannelsGridLayout layout = indexViewModel != null ? indexViewModel.styler : null;
                if (layout != null) {
                    title = layout.getTitle();
                    subtitleFont = layout.getSubtitleFont();
                    subtitle = layout.getSubtitle();
                    image = (LocalImageResource) layout.image.getValue();
                    themeColor = layout.getThemeColor();
                    titleFont = layout.getTitleFont();
                }
            }
            // This runs for any of the three bits, so a list change re-registers and rereads
            // contextsData without touching the styler values.
            LiveData<List<CellItem>> liveDataItems = indexViewModel != null ? indexViewModel.contextsData : null;
            updateLiveDataRegistration(0, liveDataItems);
            list = liveDataItems != null ? liveDataItems.getValue() : null;
            hasItems = list != null;
            if ((dirty & 7) != 0) {
                // 0x40 marks a loaded list and is read just below to decide the empty state.
                dirty |= hasItems ? 0x40L : 0x20L;
            }
        }
        // The layout is only shown once the items are loaded and the list is empty
        boolean showEmpty = (0x40L & dirty) != 0 && (list != null ? list.size() : 0) == 0;
        int rootVisibility = 0;
        if ((dirty & 7) != 0) {
            if (!hasItems) {
                showEmpty = false;
            }
            if ((dirty & 7) != 0) {
                dirty |= showEmpty ? 16L : 8L;
            }
            // Example: a null list gives 8 (GONE), an empty list gives 0 (VISIBLE), and a list of
            // three items gives GONE.
            rootVisibility = showEmpty ? 0 : 8;
        }
        if ((6L & dirty) != 0) {
            // Text, font and image views are touched only when the view model was set or
            // everything was invalidated, never on a list change alone.
            BindingAdapters.setImage(this.imageView, image, themeColor);
            w.b.k.o.o1(this.titleView, title);
            BindingAdapters.setFont(this.titleView, titleFont);
            w.b.k.o.o1(this.subtitleView, subtitle);
            BindingAdapters.setFont(this.subtitleView, subtitleFont);
        }
        if ((dirty & 7) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 alone is enough because it is part of both masks, 6 and 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only one observable is registered, under id 0; any other id is ignored.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelContextItemsData((LiveData) obj, i2);
    }

    private boolean onChangeViewModelContextItemsData(LiveData<List<CellItem>> liveData, int i) {
        // Only field id 0 counts; the flag is set, and true asks the base class for a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.ui.binding.CardBinding4
    public void setViewModel(IndexViewModel indexViewModel) {
        // Bit 2 is in both masks, so a new view model refreshes the styler values and the list
        // registration.
        this.viewModel = indexViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Variable id 2 is the only one this binding accepts.
        if (2 != i) {
            return false;
        }
        setViewModel((IndexViewModel) obj);
        return true;
    }
}
