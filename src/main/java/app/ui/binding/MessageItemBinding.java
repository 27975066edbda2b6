/*
 * Binds a single message row. A MessageCellItem supplies LiveData for the sender text, colors,
 * width, send state and date visibility, plus plain fields such as the subtitle and the bubble
 * side, and a MessageTheme supplies colors and fonts. An included date-header binding is
 * invalidated, checked, given the lifecycle owner and executed together with this one. Variable
 * changes, observed LiveData changes and invalidateAll each set their own bit. executeBindings
 * takes and clears the bits, re-registers each LiveData it reads under a fixed slot, and applies
 * only the updates whose mask matches. Slots 0 to 6 map to bits 1 to 64, the item to 128, the
 * theme to 256 and a full refresh to 512.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import com.renmetix.albertschweitzer.R;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;
import app.theme.FontSpec;
import app.theme.StyleKey;

public class MessageItemBinding extends ThreadItemBinding {
    /**
     * There is one include: the root at binding index 0 holds a message_date_header layout, whose
     * binding lands at index 4 of the five mapped entries.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;


    public long dirtyFlags = -1;
    public final ConstraintLayout messageContainer;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(5);
        layouts.setIncludes(
                0,
                new String[] { "message_date_header" },
                new int[] { 4 },
                new int[] { R.layout.message_date_header });
        includedLayouts = layouts;
        // No views are looked up by id alone, so null is passed.
        viewsWithIds = null;
    }

    public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapped indices are 0 for the root ConstraintLayout, 1 for messageContainer, 2 and 3 for
        // TextViews and 4 for the included header binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includedLayouts, viewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching cases 0 to 6 of onFieldChange; every
        // mapped entry except messageContainer is handed to the superclass constructor.
        super(bindingComponent, root, 7, (TextView) bindings[2], (DualSectionBaseBinding) bindings[4],
                (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        this.titleView.setTag(null);
        this.messageContainer = (ConstraintLayout) bindings[1];
        this.messageContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces all pending bits with 512, which every mask below contains, and then
            // invalidates the header so that it also rebinds in full.
            this.dirtyFlags = 512;
        }

        includedItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header also counts, because the header is executed from this
        // binding's executeBindings.
        if (this.includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 sets the MessageCellItem (bit 128) and id 6 sets the MessageTheme (bit 256); other
        // ids return false.
        if (1 == variableId) {
            this.presenter = (MessageCellItem) variable;
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }
            this.notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            this.group = (MessageTheme) variable;
            synchronized(this) {
                this.dirtyFlags |= 256L;
            }
            this.notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the header's own LiveData observers follow the same lifecycle
        // as this row.
        this.includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // localFieldId is the slot a value was registered under in executeBindings: 0 footer
        // color, 1 send state, 2 sender background, 3 sender text, 4 max width, 5 the header
        // binding, 6 date visibility.
        switch (localFieldId) {
            case 0:
                if (onChangePresenterFooterColor((LiveData<Integer>)object, (int)fieldId)) {
                    result = true;
                }
                break;
            case 1:
                if (onChangePresenterMessageOpacity((LiveData<WorkInfo.State>)object, (int)fieldId)) {
                    result = true;
                }
                break;
            case 2:
                if (onChangePresenterSenderBackgroundColor((LiveData<Integer>)object, (int)fieldId)) {
                    result = true;
                }
                break;
            case 3:
                if (onChangePresenterSender((LiveData<String>)object, (int)fieldId)) {
                    result = true;
                }
                break;
            case 4:
                if (onChangePresenterMaxTextWidth((LiveData<Integer>)object, (int)fieldId)) {
                    result = true;
                }
                break;
            case 5:
                if (onChangeIncludedItem((DualSectionBaseBinding)object, (int)fieldId)) {
                    result = true;
                }
                break;
            case 6:
                if (onChangePresenterPresenterIsTXSent((LiveData<Boolean>)object, (int)fieldId)) {
                    result = true;
                }
                break;
        }
        return result;
    }

    private boolean onChangePresenterFooterColor(LiveData<Integer> object, int fieldId) {
        boolean result = true;
        // A fieldId of 0 signals that the whole observed value changed. Only then is the bit set
        // and true returned; other field ids are ignored, and the helpers below follow the same
        // rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangePresenterMessageOpacity(LiveData<WorkInfo.State> object, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangePresenterSenderBackgroundColor(LiveData<Integer> object, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangePresenterSender(LiveData<String> object, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangePresenterMaxTextWidth(LiveData<Integer> object, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * No mask in executeBindings contains bit 32, but the header is still brought up to date by
     * the executePendingBindings call that ends every pass.
     */
    private boolean onChangeIncludedItem(DualSectionBaseBinding object, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangePresenterPresenterIsTXSent(LiveData<Boolean> object, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes that arrive during the
            // pass set new bits and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer maxTextWidth = null;
        boolean presenterIsTXSent = false;
        int presenterFooterColorValue = 0;
        MessageTheme group = this.group;
        boolean presenterIsUserActive = false;
        float messageContainerFloat = 0f;
        int senderBackgroundColorValue = 0;
        String senderText = null;
        String subTitleText = null;
        MessageCellItem presenter = this.presenter;
        FontSpec groupPrimaryBubbleFont = null;
        FontSpec groupFont = null;
        FontSpec groupSecondaryBubbleFont = null;
        FontSpec bubbleFont = null;
        int itemColor = 0;
        // 991 is every input bit except 32. Each inner mask is 512 plus 128 plus its own LiveData
        // bit, so a value is re-read when its LiveData fires, when a new item is set or on a full
        // refresh.
        if (((dirtyFlags & 991L) !=0L)) {
            if (((dirtyFlags & 641L) != 0L)) {
                LiveData<Integer> presenterFooterColor = presenter != null ? presenter.layoutEnd : null;
                // Registering under slot 0 moves observation to the current item's LiveData, or
                // drops it when there is none, so later changes return through onFieldChange case
                // 0.
                this.updateLiveDataRegistration(0, presenterFooterColor);
                // safeUnbox turns a missing LiveData or a null value into 0.
                presenterFooterColorValue = ViewDataBinding.safeUnbox(presenterFooterColor != null ? presenterFooterColor.getValue() : null);
            }

            if (((dirtyFlags & 642L) != 0L)) {
                LiveData<WorkInfo.State> presenterSendState = presenter != null ? presenter.sendState : null;
                this.updateLiveDataRegistration(1, presenterSendState);
                // Only SUCCEEDED counts as sent. A null item, LiveData or value, or any other
                // state such as ENQUEUED or RUNNING, gives an alpha of 0.5.
                boolean sendSucceeded = (presenterSendState != null ? presenterSendState.getValue() : null) == WorkInfo.State.SUCCEEDED;
                if ((dirtyFlags & 642L) != 0L) {
                    dirtyFlags |= sendSucceeded ?  8192L : 4096L;
                }
                messageContainerFloat = sendSucceeded ? 1.0f : 0.5f;
            }

            if ((dirtyFlags & 644L) != 0L) {
                LiveData<Integer> presenterSenderBackgroundColor = presenter != null ? presenter.layoutStart : null;
                this.updateLiveDataRegistration(2, presenterSenderBackgroundColor);
                senderBackgroundColorValue = ViewDataBinding.safeUnbox(presenterSenderBackgroundColor != null ? presenterSenderBackgroundColor.getValue() : null);
            }

            if ((dirtyFlags & 648L) != 0L) {
                LiveData<String> presenterSender = presenter != null ? presenter.text : null;
                this.updateLiveDataRegistration(3, presenterSender);
                senderText = (presenterSender != null ? presenterSender.getValue() : null);
            }

            if ((dirtyFlags & 656L) != 0L) {
                LiveData<Integer> presenterMaxTextWidth = presenter != null ? presenter.layoutWidth : null;
                this.updateLiveDataRegistration(4, presenterMaxTextWidth);
                maxTextWidth = (presenterMaxTextWidth != null ? presenterMaxTextWidth.getValue() : null);
            }

            // Mask 896 includes the theme bit because the bubble font depends on both models.
            // primaryBubble true makes presenterIsUserActive false and selects bit 1024 (the
            // primary font); false selects 2048 (the secondary font); a null item also ends up
            // with 1024.
            if ((896L & dirtyFlags) != 0L) {
                if (presenter != null) {
                    presenterIsUserActive = !presenter.primaryBubble;
                }

                if ((dirtyFlags & 896L) != 0) {
                    dirtyFlags |= presenterIsUserActive ? 2048L : 1024L;
                }
            }

            if ((dirtyFlags & 640L) !=0L) {
                subTitleText = (presenter != null? presenter.getSubtitleText() : null);
            }

            if ((dirtyFlags & 704L) != 0L) {
                LiveData<Boolean> presenterSent = presenter != null ? presenter.dateVisible : null;
                this.updateLiveDataRegistration(6, presenterSent);
                // A missing LiveData or a null value unboxes to false.
                presenterIsTXSent = ViewDataBinding.safeUnbox(presenterSent != null ? (Boolean) presenterSent.getValue() : null);
            }
        }

        // These values come only from the theme; with a null theme they stay 0 and null.
        if ((dirtyFlags & 768L) != 0 && group != null) {
            itemColor = group.getColor(StyleKey.MESSAGE_PRIMARY_BUBBLE_BACKGROUND_COLOR);
            groupFont = group.getSubtitleFont();
        }
        if ((dirtyFlags & 3072L) != 0) {
            // Only the font for the side picked through bit 1024 or 2048 is fetched; the other one
            // stays null.
            if (((dirtyFlags & 1024L) !=0 && group != null)) {
                groupPrimaryBubbleFont = group.getFontSpec(StyleKey.BODY_FONT, StyleKey.MESSAGE_PRIMARY_BUBBLE_TEXT_COLOR);
            }

            if ((dirtyFlags & 2048L) !=0 && group != null) {
                groupSecondaryBubbleFont = group.getSecondaryBubbleFont();
            }
        }
        if (((dirtyFlags & 896L) !=0L)) {
            bubbleFont = (presenterIsUserActive ? groupSecondaryBubbleFont : groupPrimaryBubbleFont);
        }

        if ((dirtyFlags & 644L) != 0L) {
            e.d.a.b.c.q.d.B(this.titleView, senderBackgroundColorValue);
        }
        if (((dirtyFlags & 656L) !=0L)) {
            e.d.a.b.c.q.d.o(this.titleView, maxTextWidth);
        }
        if ((768 & dirtyFlags) !=0L) {
            // setBackgroundTintList exists only from API 21, so older devices keep the title's
            // existing background tint.
            if (Build.VERSION.SDK_INT >= 21) { this.titleView.setBackgroundTintList(ColorStateList.valueOf(itemColor));
            }
            // The theme goes to the header, whose bindings run at the end of this method.
            this.includedItem.setFooterModel(group);
            e.d.a.b.c.q.d.n(this.subtitleView, groupFont);
        }
        if (((dirtyFlags & 641L) !=0)) {
            e.d.a.b.c.q.d.L(this.titleView, presenterFooterColorValue);
        }
        if (((dirtyFlags & 648L)!=0L)) {
            w.b.k.o.o1(this.titleView, senderText);
        }
        if (((dirtyFlags & 896) !=0)) {
            e.d.a.b.c.q.d.n(this.titleView, bubbleFont);
        }

        if (((dirtyFlags & 704L) != 0)) {
            e.d.a.b.c.q.d.P(this.includedItem.root, presenterIsTXSent);
        }
        if ((dirtyFlags & 640L) !=0) {
            // The same item drives the header.
            this.includedItem.setHeaderModel(presenter);
            w.b.k.o.o1(this.subtitleView, subTitleText);
        }
        // The alpha covers the whole message container.
        if (((dirtyFlags & 642L)!=0L) && Build.VERSION.SDK_INT >= 11) {
            this.messageContainer.setAlpha(messageContainerFloat);
        }
        // This runs on every pass, so the header applies the models set above in the same pass and
        // also handles its own pending changes.
        includedItem.executePendingBindings();
    }
}
