/*
 * Concrete binding that feeds a StandardGridView from a ChannelsInsert's channels LiveData and
 * styles the grid and its title from a CarouselTitleStyle. setVariable accepts the two inputs
 * under ids 1 and 6, the LiveData observer reports through onFieldChange, and invalidateAll forces
 * everything. Each of these only sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and updates only the views whose inputs changed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.grid.CellItem;
import app.inserts.channel.CarouselTitleStyle;
import app.inserts.channel.ChannelsInsert;
import app.theme.FontSpec;

import com.renmetix.androidcore.grid.StandardGridView;

import java.util.List;

public class GridScreenBindingImpl extends GridScreenBinding2 {

    /**
     * Pending-change bits: 1 means the channel list changed, 2 gridViewModel was replaced, 4
     * gridState was replaced, and 8 everything was invalidated. Bits 0x10 and 0x20 are set only on
     * executeBindings' local copy. The -1 start is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public GridScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers three views; the private constructor passes entry 2 as the grid, 0
        // as the container and 1 as the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, null));
    }

    private GridScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // One local field slot, used for the channels LiveData.
        super(bindingComponent, root, 1, (StandardGridView) bindings[2],
                (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.grid.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChannelsInsert gridViewModel = this.gridViewModel;
        CarouselTitleStyle gridState = this.gridState;
        FontSpec font = null;
        int titleTop = 0;
        List<CellItem> gridCells;
        String title;
        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0xb means the list changed, the model was replaced, or everything was
            // invalidated; the cells are rebound in exactly these cases.
            if ((dirtyFlags & 0xbL) != 0L) {
                LiveData<List<CellItem>> gridCells2;
                if (gridViewModel != null) {
                    gridCells2 = gridViewModel.channels;
                } else {
                    gridCells2 = null;
                }
                // Re-registering slot 0 each time moves observation to the current model's
                // LiveData, or detaches it when the model is null. LiveData updates reach
                // onFieldChange only after a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, gridCells2);
                if (gridCells2 != null) {
                    gridCells = gridCells2.getValue();
                } else {
                    gridCells = null;
                }
            } else {
                gridCells = null;
            }
            // The description depends only on the model but is read under 0xe, so a style-only
            // change rereads it as well.
            title = (dirtyFlags & 0xeL) != 0L && gridViewModel != null ? gridViewModel.getDescription() : null;
        } else {
            title = null;
            gridCells = null;
        }

        float noSpacing = 0.0F;
        float rowHeight;
        boolean titleCaps;
        boolean showTitle;
        boolean handset;
        boolean art;
        if ((dirtyFlags & 0xeL) != 0L) {
            long styleDirty = dirtyFlags & 0xcL;
            if (styleDirty != 0L) {
                if (gridState != null) {
                    showTitle = gridState.isShowTitle();
                    handset = gridState.isHandset();
                    titleTop = gridState.getNumberOfRows();
                    font = gridState.getTitleFont();
                } else {
                    showTitle = false;
                    handset = false;
                }
                if (styleDirty != 0L) {
                    // Bit 0x20 records a handset style and is what enables the doubled vertical
                    // gap below.
                    if (handset) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Example: 3 rows gives 3 × 0.444444 = 1.333332. A null style leaves titleTop at 0
                // and yields 0.
                rowHeight = titleTop * 0.444444F;
            } else {
                rowHeight = 0.0F;
                showTitle = false;
                handset = false;
            }
            // The case flags are reread on any 0xe change, including a model-only one, because the
            // title text write needs them together with the description.
            if (gridState != null) {
                titleCaps = gridState.isLowerCaseTitle();
                art = gridState.isUpperCaseTitle();
            } else {
                art = false;
                titleCaps = false;
            }
        } else {
            rowHeight = 0.0F;
            art = false;
            handset = false;
            showTitle = false;
            titleCaps = false;
        }
        // Example: a handset style with vertical gap 8 gives 16; a non-handset style, or a pass
        // without bit 0x20, gives 0.
        float doubledSpacing = (dirtyFlags & 0x20L) != 0L ? (gridState != null ? gridState.getVerticalGap() : 0.0F) * 2.0F : 0.0F;
        long styleDirty = dirtyFlags & 0xcL;
        // The title gets the doubled gap only for a handset style in a pass where the style inputs
        // are dirty; otherwise it gets 0.
        float titleSpacing = styleDirty != 0L && handset ? doubledSpacing : noSpacing;

        if ((dirtyFlags & 0xbL) != 0L) {
            // Null cells are passed through when the model or its LiveData is null.
            this.grid.setCells(gridCells);
        }
        // Every value here comes from gridState, so these calls run only when it is replaced or
        // everything is invalidated.
        if (styleDirty != 0L) {
            e.d.a.b.c.q.d.t(this.grid, rowHeight);
            this.grid.setStyle(gridState);
            e.d.a.b.c.q.d.C(this.titleView, titleSpacing);
            e.d.a.b.c.q.d.P(this.titleView, showTitle);
            e.d.a.b.c.q.d.n(this.titleView, font);
        }

        // The title text combines the model's description with the style's case flags, so it is
        // refreshed when either input changes.
        if ((dirtyFlags & 0xeL) != 0L) {
            e.d.a.b.c.q.d.R(this.titleView, title, art, titleCaps);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        boolean changed = false;
        if (index != 0) {
            return false;
        }
        LiveData localFieldObj = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.gridViewModel = (ChannelsInsert) value;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.gridState = (CarouselTitleStyle) value;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
