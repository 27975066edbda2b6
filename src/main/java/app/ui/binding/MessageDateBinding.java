/*
 * Binds a message cell with an included date header: it takes a MessageCellItem and a MessageTheme
 * and writes the sender name, date, fonts, colors, avatar, visibility and alpha onto the cell's
 * views and the header. Changes arrive through setVariable for the item or theme, and through
 * onFieldChange for the item's observed LiveData. Both only OR a bit into mDirtyFlags under the
 * object's lock and ask for a rebind. executeBindings later snapshots and clears those bits,
 * computes only the values whose bits are set and writes only the matching views. It ends by
 * running the header's own pending bindings.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.WorkInfo;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CircularImageView;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;
import app.article.entity.ContactProfile;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import common.binding.BindingAdapters;

public class MessageDateBinding extends AvatarCardBinding {

    /**
     * Seven mapped slots: slot 0, the root, includes the message_date_header layout, which
     * mapBindings puts at slot 6 as a nested binding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout mContainer;
    public ViewModelClickListener mCallback;
    public long mDirtyFlags;

    static {
        INCLUDES.setIncludes(0, new String[]{"message_date_header"}, new int[]{6}, new int[]{R.layout.message_date_header});
        // Null tells mapBindings there are no extra id-only views to collect, so every slot comes
        // from the layout's binding tags or the include.
        VIEWS_WITH_IDS = null;
    }

    public MessageDateBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the constructor that binds them.
    private MessageDateBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 9 is the number of observable local fields, matching ids 0 to 8 in onFieldChange.
        // Six of the mapped slots go to AvatarCardBinding, and slot 1 is kept here as mContainer.
        super(component, root, 9, (TextView) bindings[4], (CircularImageView) bindings[3], (ConstraintLayout) bindings[0], (DualSectionBaseBinding) bindings[6], (TextView) bindings[2], (TextView) bindings[5]);
        // Every bit is set for the moment; invalidateAll below replaces this with the single
        // full-rebind bit before any pass runs.
        this.mDirtyFlags = -1L;
        // mapBindings has already used these tags to locate the views, so they are cleared.
        this.bubbleView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        this.senderView.setTag(null);
        this.dateView.setTag(null);
        // Registers this object on the root view so the binding can later be retrieved from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags_;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags_ = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageCellItem item = this.item;
        MessageTheme messageTheme = this.theme;
        String avatarUrl = null;
        float dynamic_bubbleView_alpha = 0.0f;
        FontSpec metaFont;
        ContactProfile contactProfile;
        boolean hasContactInfo;
        boolean containsLink;
        int itemMaxHeight;
        Integer maxWidth;
        String senderName;
        ViewModelClickListener clickListener;
        int itemTextColor;
        boolean isPressed;
        boolean isVisible;
        boolean isRead;
        String formattedDate;
        // Bit 0x200 marks the item as changed, bit 0x400 the theme and bit 0x800 a full rebind.
        if ((4087 & mDirtyFlags_) != 0) {
            // The outer test, 4087, covers every bit up to 0x800 except 8, which is the header's
            // flag, so a header-only change skips all item reads. 2561 is the full-rebind, item
            // and workState bits: the state is re-read when the item is swapped or its state
            // LiveData fires.
            if ((mDirtyFlags_ & 2561) != 0) {
                LiveData<WorkInfo.State> workState = item != null ? item.workState : null;
                // Points observer slot 0 at the current item's LiveData; with a null item the slot
                // is cleared, so a replaced item's state no longer triggers rebinds.
                updateLiveDataRegistration(0, workState);
                boolean item_workState_getValue_a = (workState != null ? workState.getValue() : null) == WorkInfo.State.SUCCEEDED;
                if ((mDirtyFlags_ & 2561) != 0) {
                    mDirtyFlags_ |= item_workState_getValue_a ? 131072 : 65536;
                }
                // Only SUCCEEDED gives full opacity; any other state, a null value or a null item
                // gives 0.5, which is applied to mContainer at the end.
                dynamic_bubbleView_alpha = item_workState_getValue_a ? 1.0f : 0.5f;
            }
            if ((mDirtyFlags_ & 2560) != 0) {
                CardStyle item_style;
                if (item != null) {
                    // One listener is created lazily and reused across passes, only pointed at the
                    // current item; with a null item no listener is set, which removes the avatar
                    // click.
                    clickListener = this.mCallback;
                    if (clickListener == null) {
                        clickListener = new ViewModelClickListener();
                        this.mCallback = clickListener;
                    }
                    clickListener.viewModel = item;
                    item_style = item.getState();
                    formattedDate = item.formatCdate();
                } else {
                    clickListener = null;
                    item_style = null;
                    formattedDate = null;
                }
                // From the item's CardStyle only the meta font is used, later applied to
                // senderView.
                metaFont = item_style != null ? item_style.getMetaFont() : null;
            } else {
                clickListener = null;
                metaFont = null;
                formattedDate = null;
            }
            if ((mDirtyFlags_ & 2562) != 0) {
                LiveData<String> itemSenderName = item != null ? item.senderName : null;
                updateLiveDataRegistration(1, itemSenderName);
                // This value becomes bubbleView's text in the write blocks below.
                senderName = itemSenderName != null ? itemSenderName.getValue() : null;
            } else {
                senderName = null;
            }
            if ((mDirtyFlags_ & 2564) != 0) {
                LiveData<Integer> itemMaxWidth = item != null ? item.maxWidth : null;
                updateLiveDataRegistration(2, itemMaxWidth);
                maxWidth = itemMaxWidth != null ? itemMaxWidth.getValue() : null;
            } else {
                maxWidth = null;
            }
            // 3584 is item, theme or full rebind. Besides reading the sender and link state, it
            // records derived bits: 524288 for a link or 262144 for none, 32768 when a sender
            // exists, and 8192 for the sender's name, but 8192 only under 2560. Example: a
            // theme-only change (1024) re-reads the sender but sets no 8192, so the name is not
            // fetched, matching the 2560 block that would write it.
            if ((mDirtyFlags_ & 3584) != 0) {
                if (item != null) {
                    contactProfile = item.sender;
                    containsLink = item.getContainsLink();
                } else {
                    contactProfile = null;
                    containsLink = false;
                }
                if ((mDirtyFlags_ & 3584) != 0) {
                    mDirtyFlags_ |= containsLink ? 524288 : 262144;
                }
                hasContactInfo = contactProfile != null;
                if ((mDirtyFlags_ & 2560) != 0) {
                    mDirtyFlags_ |= hasContactInfo ? 8192 : 4096;
                }
                if ((mDirtyFlags_ & 3584) != 0) {
                    mDirtyFlags_ = hasContactInfo ? mDirtyFlags_ | 32768 : mDirtyFlags_ | 16384;
                }
            } else {
                contactProfile = null;
                containsLink = false;
                hasContactInfo = false;
            }
            if ((mDirtyFlags_ & 2576) != 0) {
                LiveData<Integer> textColor = item != null ? item.textColor : null;
                updateLiveDataRegistration(4, textColor);
                // safeUnbox turns a missing value into 0, as for max height below; the Boolean
                // values below become false when null.
                itemTextColor = ViewDataBinding.safeUnbox(textColor != null ? textColor.getValue() : null);
            } else {
                itemTextColor = 0;
            }
            if ((mDirtyFlags_ & 2592) != 0) {
                LiveData<Integer> maxHeight = item != null ? item.maxHeight : null;
                updateLiveDataRegistration(5, maxHeight);
                itemMaxHeight = ViewDataBinding.safeUnbox(maxHeight != null ? maxHeight.getValue() : null);
            } else {
                itemMaxHeight = 0;
            }
            // Each Boolean below drives one view's visibility: isRead the avatar, isPressed the
            // sender label and isVisible the header's divider.
            if ((mDirtyFlags_ & 2624) != 0) {
                LiveData itemIsRead = item != null ? item.isRead : null;
                updateLiveDataRegistration(6, itemIsRead);
                isRead = ViewDataBinding.safeUnbox(itemIsRead != null ? (Boolean) itemIsRead.getValue() : null);
            } else {
                isRead = false;
            }
            if ((mDirtyFlags_ & 2688) != 0) {
                LiveData itemIsPressed = item != null ? item.isPressed : null;
                updateLiveDataRegistration(7, itemIsPressed);
                isPressed = ViewDataBinding.safeUnbox(itemIsPressed != null ? (Boolean) itemIsPressed.getValue() : null);
            } else {
                isPressed = false;
            }
            if ((mDirtyFlags_ & 2816) != 0) {
                LiveData itemIsVisible = item != null ? item.isVisible : null;
                updateLiveDataRegistration(8, itemIsVisible);
                isVisible = ViewDataBinding.safeUnbox(itemIsVisible != null ? (Boolean) itemIsVisible.getValue() : null);
            } else {
                isVisible = false;
            }
        } else {
            // With no relevant bit set, every value keeps its default, and none is applied because
            // the write blocks test the same masks.
            clickListener = null;
            senderName = null;
            maxWidth = null;
            contactProfile = null;
            metaFont = null;
            formattedDate = null;
            dynamic_bubbleView_alpha = 0.0f;
            isVisible = false;
            itemTextColor = 0;
            itemMaxHeight = 0;
            isRead = false;
            isPressed = false;
            hasContactInfo = false;
            containsLink = false;
        }
        int bubbleBackgroundColor;
        LocalImageResource avatarFallback;
        FontSpec dateFont;
        if ((mDirtyFlags_ & 3584) != 0) {
            // Bubble tint and date font come only from the theme and are read only when the theme
            // or a full rebind is dirty; the avatar fallback is read for any of the three bits
            // because the image is reloaded then.
            if ((mDirtyFlags_ & 3072) != 0 && messageTheme != null) {
                bubbleBackgroundColor = messageTheme.getColor(StyleKey.MESSAGE_PRIMARY_BUBBLE_BACKGROUND_COLOR);
                dateFont = messageTheme.getDateFont();
            } else {
                dateFont = null;
                bubbleBackgroundColor = 0;
            }
            avatarFallback = messageTheme != null ? messageTheme.createAvatarFallback() : null;
        } else {
            dateFont = null;
            avatarFallback = null;
            bubbleBackgroundColor = 0;
        }
        // Example: a full rebind with a sender sets 8192, so fullName holds the profile's full
        // name and becomes senderView's text; without a sender, showSenderName stays null.
        String fullName = (mDirtyFlags_ & 8192) != 0 && contactProfile != null ? contactProfile.getFullName() : null;
        FontSpec bodyTextStyle;
        // Example: an item without a link sets 262144, so the body font with the primary bubble
        // text color is built; with a link, 524288 builds the link style instead, and the choice
        // below keeps the matching one.
        if ((mDirtyFlags_ & 262144) != 0 && messageTheme != null) {
            bodyTextStyle = messageTheme.createTextStyle(StyleKey.BODY_FONT, StyleKey.MESSAGE_PRIMARY_BUBBLE_TEXT_COLOR);
        } else {
            bodyTextStyle = null;
        }
        String pictureUrl = (mDirtyFlags_ & 32768) != 0 && contactProfile != null ? contactProfile.getPicture() : null;
        FontSpec bubbleTextStyle = (mDirtyFlags_ & 524288) != 0 && messageTheme != null ? messageTheme.createLinkTextStyle() : null;
        String showSenderName = (mDirtyFlags_ & 2560) != 0 ? !hasContactInfo ? null : fullName : null;
        // With no sender, avatarUrl stays null, so loadImage has only the theme's fallback to
        // show.
        if ((mDirtyFlags_ & 3584) != 0) {
            if (hasContactInfo) {
                avatarUrl = pictureUrl;
            }
            if (!containsLink) {
                bubbleTextStyle = bodyTextStyle;
            }
        } else {
            bubbleTextStyle = null;
            avatarUrl = null;
        }
        if ((mDirtyFlags_ & 2592) != 0) {
            BindingAdapters.setMaxBubbleHeight(this.bubbleView, itemMaxHeight);
        }
        if ((mDirtyFlags_ & 3072) != 0) {
            // setBackgroundTintList exists from API 21 on, so older builds keep the layout's
            // background.
            if (getBuildSdkInt() >= 21) {
                this.bubbleView.setBackgroundTintList(ColorStateList.valueOf(bubbleBackgroundColor));
            }
            // The theme is pushed into the included header whenever it or a full rebind is dirty;
            // the header applies it in its own pass.
            this.dateHeader.setTheme(messageTheme);
            BindingAdapters.setFont(this.dateView, dateFont);
        }
        if ((mDirtyFlags_ & 2576) != 0) {
            BindingAdapters.setTextColor(this.bubbleView, itemTextColor);
        }
        if ((mDirtyFlags_ & 2562) != 0) {
            TextViewBindingAdapter.setText(this.bubbleView, senderName);
        }
        if ((mDirtyFlags_ & 2564) != 0) {
            BindingAdapters.setLayoutWidth(this.bubbleView, maxWidth);
        }
        if ((mDirtyFlags_ & 3584) != 0) {
            BindingAdapters.setFont(this.bubbleView, bubbleTextStyle);
            BindingAdapters.loadImage(this.avatarView, avatarUrl, avatarFallback, null, null, null);
        }
        // The click listener, header item, sender name and font, and date text depend only on the
        // item, so they are written only for 2560.
        if ((mDirtyFlags_ & 2560) != 0) {
            BindingAdapters.setOnClick(this.avatarView, clickListener);
            this.dateHeader.setItem(item);
            TextViewBindingAdapter.setText(this.senderView, showSenderName);
            BindingAdapters.setFont(this.senderView, metaFont);
            TextViewBindingAdapter.setText(this.dateView, formattedDate);
        }
        if ((mDirtyFlags_ & 2624) != 0) {
            BindingAdapters.setVisible(this.avatarView, isRead);
        }
        if ((mDirtyFlags_ & 2816) != 0) {
            BindingAdapters.setVisible(this.dateHeader.divider, isVisible);
        }
        // setAlpha needs API 11; the value is the workState alpha computed above.
        if ((mDirtyFlags_ & 2561) != 0 && getBuildSdkInt() >= 11) {
            this.mContainer.setAlpha(dynamic_bubbleView_alpha);
        }
        if ((mDirtyFlags_ & 2688) != 0) {
            BindingAdapters.setVisible(this.senderView, isPressed);
        }
        // This runs on every pass, so work the header marked for itself is applied together with
        // this binding's own.
        this.dateHeader.executePendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots, and each handler sets bit 1
        // << id, so slot 4 sets 16. Unknown ids return false, leaving the binding clean.
        switch (localFieldId) {
            case 0:
                return onChangeItemWorkState((LiveData) object, fieldId);
            case 1:
                return onChangeItemSenderName((LiveData) object, fieldId);
            case 2:
                return onChangeItemMaxWidth((LiveData) object, fieldId);
            case 3:
                return onChangeDateHeader((DualSectionBaseBinding) object, fieldId);
            case 4:
                return onChangeItemTextColor((LiveData) object, fieldId);
            case 5:
                return onChangeItemMaxHeight((LiveData) object, fieldId);
            case 6:
                return onChangeItemIsRead((MutableLiveData) object, fieldId);
            case 7:
                return onChangeItemIsPressed((MutableLiveData) object, fieldId);
            case 8:
                return onChangeItemIsVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemWorkState(LiveData<WorkInfo.State> workState, int fieldId) {
        // fieldId 0 means the observed object itself changed; other ids are ignored. Returning
        // true makes the framework request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemSenderName(LiveData<String> senderName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemMaxWidth(LiveData<Integer> maxWidth, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeDateHeader(DualSectionBaseBinding dateHeader2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeItemTextColor(LiveData<Integer> textColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeItemMaxHeight(LiveData<Integer> maxHeight, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeItemIsRead(MutableLiveData<Boolean> isRead, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeItemIsPressed(MutableLiveData<Boolean> isPressed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeItemIsVisible(MutableLiveData<Boolean> isVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any dirty bit or the included header has work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.dateHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 2048 is part of every mask tested in executeBindings,
            // so this single bit forces every section to run.
            this.mDirtyFlags = 2048;
        }
        // The header is invalidated too, so the next executePendingBindings call rebinds it fully.
        this.dateHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header gets the same owner so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.dateHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 stores the item and sets 512, id 6 stores the theme and sets 1024; any other id
        // returns false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            this.item = (MessageCellItem) variable;
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            // Notifies listeners of this binding's property, then schedules executeBindings.
            notifyPropertyChanged(1);
            super.requestRebind();
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            this.theme = (MessageTheme) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
    }

    /**
     * Installed only when the item is non-null and pointed at each new item, so viewModel is set
     * by the time a click arrives.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        public MessageCellItem viewModel;

        @Override
        public void onClick(View v) {
            this.viewModel.onAvatarClick(v);
        }
    }
}
