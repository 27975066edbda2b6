/*
 * Binds a status banner's single title TextView to a MessageCellItem's senderName LiveData and to
 * a style model. The sender name is observed through registration 0 (bit 0x1). Setting the view
 * model (id 1) marks 0x2, setting the item model (id 6) marks 0x4, and invalidateAll marks 0x8.
 * executeBindings applies the background tint and font on 0x4 or 0x8, and the text from the sender
 * name on 0x1, 0x2 or 0x8.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.messenger.boundary.ListItemModel;
import app.messenger.boundary.MessageCellItem;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.StyleKey;

public class StatusBannerBinding extends TitleItemBinding {
    // one bit per variable or observed field whose binding still has to run
    public long mDirtyFlags = -1L;
    /**
     * Slot 0; only its tag is cleared and nothing is bound to it.
     */
    public final ConstraintLayout rootLayout;

    public StatusBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private StatusBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, for the sender name; slot 1 is the title view.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageCellItem viewModel = mViewModel;
        CardStyle itemModel = mItemModel;
        LiveData<String> viewModelSenderName = null;
        String viewModelSenderNameGet = null;
        FontSpec itemModelStatusFont = null;
        int itemModelStatusBackgroundColor = 0;

        // 0xb = 0x1|0x2|0x8, so only a sender-name change, a new view model or a full refresh
        // resets the text; a style change (0x4) leaves it alone.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelSenderName = viewModel.senderName;
            }
            // Registration runs even with null, which drops an observer left on a previous view
            // model's LiveData.
            updateLiveDataRegistration(0, viewModelSenderName);

            if (viewModelSenderName != null) {
                viewModelSenderNameGet = viewModelSenderName.getValue();
            }
        }
        // With no item model, the color stays 0 and the font null.
        if ((dirtyFlags & 0xcL) != 0 && itemModel != null) {
            itemModelStatusBackgroundColor = itemModel.getColor(StyleKey.SYSTEM_MESSAGE_BACKGROUND_COLOR);
            itemModelStatusFont = itemModel.getBodyFont();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices get the font but no
            // tint.
            if (getBuildSdkInt() >= 21) {
                // ColorStateList.valueOf uses the one color for every view state.
                this.titleView.setBackgroundTintList(ColorStateList.valueOf(itemModelStatusBackgroundColor));
            }
            e.d.a.b.c.q.d.n(this.titleView, itemModelStatusFont);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            w.b.k.o.o1(this.titleView, viewModelSenderNameGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable ids from the generated BR class
        if (1 == variableId) {
            this.mViewModel = (MessageCellItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.mItemModel = (ListItemModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; both masks, 0xb and 0xc, include 0x8, so a full pass
            // rebinds everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the sender name, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSenderName((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSenderName(LiveData<String> viewModelSenderName, int fieldId) {
        // 0 is the id of "all properties"
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
