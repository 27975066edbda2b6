/*
 * Binding for a grid row that pushes a ParticipantsGroupItem presenter into a ConstraintLayout
 * background and a StandardGridView. Replacing the presenter, a change in its participants
 * LiveData and invalidateAll each only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs changed.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.grid.CellItem;
import app.grid.IconSwipeCallback;
import app.profiles2.ProfileList;
import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.ui.table.ParticipantsGroupItem;

import com.renmetix.androidcore.grid.StandardGridView;

import java.util.List;

public class GridItemBinding extends GridBinding {
    /**
     * 0x1 means the participants LiveData changed, 0x2 the presenter was replaced, 0x4 a full
     * invalidation; every read and write happens inside synchronized (this).
     */
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public GridItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects two views: index 0 becomes the outer ConstraintLayout and index 1
        // the StandardGridView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private GridItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (StandardGridView) bindings[1]);
        // Overwritten by invalidateAll at the end of the constructor, so the first pass starts
        // from 0x4.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.grid.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id changes nothing and returns false.
        if (1 == variableId) {
            this.presenter = (ParticipantsGroupItem) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            this.notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        int colorBg = 0;
        ProfileList profile = null;
        IconSwipeCallback swipeCallback;
        List<CellItem> participantList;
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step lets a change that arrives mid-pass set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ParticipantsGroupItem presenter = this.presenter;
        if ((dirtyFlags & 7) != 0) {
            // Style, color and swipe callback depend only on the presenter, so a pass caused by
            // 0x1 alone skips them.
            if ((dirtyFlags & 6) != 0) {
                CardStyle style = null;
                TableSectionViewModel participants;
                if (presenter != null) {
                    profile = presenter.style;
                    participants = presenter.table;
                    swipeCallback = presenter.trashAction;
                } else {
                    profile = null;
                    participants = null;
                    swipeCallback = null;
                }
                // The color falls back to 0 when the presenter, its table or the form config is
                // null.
                if (participants != null) {
                    style = participants.getFormConfig();
                }
                int colorBg2 = 0;
                if (style != null) {
                    colorBg2 = style.getBackgroundColor();
                }
                colorBg = colorBg2;
            } else {
                colorBg = 0;
                profile = null;
                swipeCallback = null;
            }
            LiveData<List<CellItem>> participantList2 = null;
            if (presenter != null) {
                participantList2 = presenter.participants;
            }
            // Re-registering slot 0 on every pass makes the row follow the current presenter's
            // participants LiveData.
            this.updateLiveDataRegistration(0, participantList2);
            participantList = participantList2 != null ? participantList2.getValue() : null;
        } else {
            swipeCallback = null;
            participantList = null;
        }
        // Example: flags 0x1 refresh only the cells; 0x2 or 0x4 also redo the background, grid
        // style and swipe callback.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView0.setBackground(new ColorDrawable(colorBg));
            this.grid.setStyle(profile);
            e.d.a.b.c.q.d.Q(this.grid, swipeCallback);
        }
        if ((dirtyFlags & 7) != 0) {
            this.grid.setCells(participantList);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Only slot 0 with field id 0 counts; returning true makes the base binding schedule a
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((LiveData) object, fieldId);
    }

    private boolean onChangeData(LiveData<List<CellItem>> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
