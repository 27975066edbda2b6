/*
 * Binds one chat message cell to a MessageCellItem and a MessageTheme, pushing text, layout
 * bounds, fonts, avatar, sender name, time and an included date header into the views. Each input
 * owns a bit in mDirtyFlags: the eight low bits are set by onFieldChange when a registered
 * LiveData changes, 0x100 and 0x200 by setVariable for the item and theme, and 0x400 by
 * invalidateAll. executeBindings takes and clears those bits under the lock, reads only the values
 * whose masks are touched, then writes only the matching views, so a change to one LiveData
 * repaints only its own view. The nested date header is invalidated, given the lifecycle owner and
 * run alongside this binding.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CircularImageView;

import app.article.entity.ContactProfile;
import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import common.binding.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binds cell elements to a {@link MessageCellItem}.
 */
public class MessageItemBinding2 extends ArticleBaseBinding {
    /**
     * Include table with six binding slots; the static block places the date header layout in slot
     * 5 inside the root view, so mapBindings returns its binding at that index.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray SPARSE_INDEXES;

    /**
     * Created on the first item bind and reused afterwards; each item bind repoints its viewModel
     * at the current item.
     */
    public ClickListener clickListener;
    /**
     * Pending-change bits; the constructor's invalidateAll overwrites this all-ones start value
     * with 0x400. Every later read and write happens in a block synchronized on this binding.
     */
    public long mDirtyFlags = -1;

    static {
        INCLUDES.setIncludes(0, new String[]{"message_date_header"}, new int[]{5}, new int[]{R.layout.message_date_header});
        SPARSE_INDEXES = null;
    }

    /**
     * Locates the six bound views and the included header inside root, then hands the resulting
     * array to the private constructor.
     */
    public MessageItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INDEXES));
    }

    /**
     * Passes the mapped views to the base binding, clears their lookup tags, tags root with this
     * binding and schedules a full first bind through invalidateAll.
     */
    private MessageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (TextView) bindings[3], (CircularImageView) bindings[2], (ConstraintLayout) bindings[0], (DualSectionBaseBinding) bindings[5], (TextView) bindings[1], (TextView) bindings[4]);


        messageText.setTag(null);
        avatar.setTag(null);
        rootLayout.setTag(null);
        senderName.setTag(null);
        timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the pending bits under the lock, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MessageCellItem item = this.item;
        MessageTheme theme = this.theme;
        int layoutEnd = 0;
        ClickListener clickListener = null;
        int layoutStart = 0;
        String text = null;
        boolean avatarVisible = false;
        Integer layoutWidth = null;
        ContactProfile profile = null;
        boolean primary = false;
        boolean hasProfile = false;
        boolean nameVisible = false;
        boolean dateVisible = false;
        String date = null;
        FontSpec nameFont = null;

        // 0x7df covers the item, theme and invalidate bits plus every LiveData bit except 0x20.
        // Each inner mask joins one LiveData bit to 0x500 (item or invalidate): when only the text
        // LiveData fires, dirtyFlags is 0x4, only the 0x504 test passes, and only setText runs
        // below.
        if ((dirtyFlags & 0x7dfL) != 0) {

            if ((dirtyFlags & 0x501L) != 0) {
                LiveData<Integer> layoutEndData = null;
                if (item != null) {
                    layoutEndData = item.layoutEnd;
                }
                // Registers an observer in slot 0 so a later value change reaches onFieldChange
                // case 0 and sets 0x1; with a null item the slot gets null and the end value
                // unboxes to 0.
                updateLiveDataRegistration(0, layoutEndData);

                layoutEnd = ViewDataBinding.safeUnbox(layoutEndData != null ? layoutEndData.getValue() : null);
            }
            if ((dirtyFlags & 0x500L) != 0) {
                CardStyle cardStyle = null;
                if (item != null) {
                    // Click listener, date text and name font depend only on the item itself, so
                    // they are read only when the item is rebound or everything is invalidated,
                    // not on LiveData changes.
                    cardStyle = item.getState();
                    clickListener = this.clickListener;
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                        this.clickListener = clickListener;
                    }
                    clickListener.viewModel = item;
                    date = item.formatCdate();
                }

                if (cardStyle != null) {
                    nameFont = cardStyle.getMetaFont();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                LiveData<Integer> layoutStartData = null;
                if (item != null) {
                    layoutStartData = item.layoutStart;
                }
                updateLiveDataRegistration(1, layoutStartData);

                layoutStart = ViewDataBinding.safeUnbox(layoutStartData != null ? layoutStartData.getValue() : null);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                LiveData<String> textData = null;
                if (item != null) {
                    textData = item.text;
                }
                updateLiveDataRegistration(2, textData);

                if (textData != null) {
                    text = textData.getValue();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                LiveData avatarVisibleData = null;
                if (item != null) {
                    avatarVisibleData = item.avatarVisible;
                }
                updateLiveDataRegistration(3, avatarVisibleData);

                // A missing LiveData or a null value unboxes to false, which is then passed to
                // setVisible for the avatar.
                avatarVisible = ViewDataBinding.safeUnbox(avatarVisibleData != null ? (Boolean) avatarVisibleData.getValue() : null);
            }
            if ((dirtyFlags & 0x510L) != 0) {
                LiveData<Integer> layoutWidthData = null;
                if (item != null) {
                    layoutWidthData = item.layoutWidth;
                }
                updateLiveDataRegistration(4, layoutWidthData);

                if (layoutWidthData != null) {
                    layoutWidth = layoutWidthData.getValue();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                LiveData nameVisibleData = null;
                if (item != null) {
                    nameVisibleData = item.nameVisible;
                }
                updateLiveDataRegistration(6, nameVisibleData);

                nameVisible = ViewDataBinding.safeUnbox(nameVisibleData != null ? (Boolean) nameVisibleData.getValue() : null);
            }
            // 0x700 fires on item, theme or invalidate changes because the message font and the
            // avatar image combine item data with theme data.
            if ((dirtyFlags & 0x700L) != 0) {
                if (item != null) {
                    profile = item.sender;
                    primary = item.primaryBubble;
                }
                // Record the branch of each condition in the high flag bits; the reads below depend on them.
                if (primary) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
                hasProfile = profile != null;
                // The name branch depends on the item alone, so it is recorded only under 0x500; a
                // theme-only change (0x200) leaves the sender name untouched.
                if ((dirtyFlags & 0x500L) != 0) {
                    if (hasProfile) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    if (hasProfile) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x580L) != 0) {
                LiveData dateVisibleData = null;
                if (item != null) {
                    dateVisibleData = item.dateVisible;
                }
                updateLiveDataRegistration(7, dateVisibleData);

                dateVisible = ViewDataBinding.safeUnbox(dateVisibleData != null ? (Boolean) dateVisibleData.getValue() : null);
            }
        }

        // Bits 0x700 gate every value that mixes theme and item data: the message text font, the
        // avatar URL and its placeholder.
        long themeFlags = dirtyFlags & 0x700L;
        int bubbleColor = 0;
        FontSpec timeFont = null;
        LocalImageResource placeholder = null;
        if (themeFlags != 0) {
            // Bubble tint and time font come from the theme alone and are read only on a theme
            // change or invalidate; with a null theme they stay 0 and null.
            if ((dirtyFlags & 0x600L) != 0 && theme != null) {
                bubbleColor = theme.getColor(StyleKey.MESSAGE_SECONDARY_BUBBLE_BACKGROUND_COLOR);
                timeFont = theme.getTimeFont();
            }
            if (theme != null) {
                placeholder = theme.getAvatarPlaceholder();
            }
        }
        // Picture and full name are read only when their branch bits were set for a present
        // sender; otherwise they stay null.
        String pic = (dirtyFlags & 0x4000L) != 0 && profile != null ? profile.getPicture() : null;
        FontSpec primaryFont = (dirtyFlags & 0x10000L) != 0 && theme != null ? theme.getPrimaryBubbleFont() : null;
        FontSpec secondaryFont = null;
        if ((dirtyFlags & 0x8000L) != 0 && theme != null) {
            secondaryFont = theme.getFont(StyleKey.BODY_FONT, StyleKey.MESSAGE_SECONDARY_BUBBLE_TEXT_COLOR);
        }
        String full = (dirtyFlags & 0x1000L) != 0 && profile != null ? profile.getFullName() : null;
        long itemFlags = dirtyFlags & 0x500L;
        // Clears the name when the item did not change or there is no sender, so a cell without a
        // sender shows no name.
        if (itemFlags == 0 || !hasProfile) {
            full = null;
        }
        FontSpec style = null;
        String avatarUrl = null;
        if (themeFlags != 0) {
            // Example: for a primaryBubble item 0x10000 was set, so style is the theme's primary
            // bubble font; otherwise it is the body font with the secondary bubble text color.
            style = !primary ? secondaryFont : primaryFont;
            avatarUrl = !hasProfile ? null : pic;
        }

        if ((dirtyFlags & 0x502L) != 0) {
            BindingAdapters.setLayoutStart(messageText, layoutStart);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices keep the untinted
            // bubble.
            if (ViewDataBinding.SDK_INT >= 21) {
                messageText.setBackgroundTintList(ColorStateList.valueOf(bubbleColor));
            }
            this.dateHeader.setTheme(theme);
            BindingAdapters.setFont(this.timeText, timeFont);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            BindingAdapters.setLayoutEnd(messageText, layoutEnd);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            TextViewBindingAdapter.setText(messageText, text);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            BindingAdapters.setLayoutWidth(messageText, layoutWidth);
        }
        // Font and avatar image are reapplied together; with no sender avatarUrl is null and
        // loadImage gets just the placeholder.
        if (themeFlags != 0) {
            BindingAdapters.setFont(messageText, style);
            BindingAdapters.loadImage(avatar, avatarUrl, placeholder, null, null, null);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            BindingAdapters.setVisible(avatar, avatarVisible);
        }
        // Item-only bindings: avatar click, header item, sender name and its font, and the
        // formatted time.
        if (itemFlags != 0) {
            BindingAdapters.setOnClick(avatar, clickListener);
            this.dateHeader.setItem(item);
            TextViewBindingAdapter.setText(senderName, full);
            BindingAdapters.setFont(senderName, nameFont);
            TextViewBindingAdapter.setText(this.timeText, date);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            BindingAdapters.setVisible(this.dateHeader.dateView, dateVisible);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            BindingAdapters.setVisible(senderName, nameVisible);
        }
        // Runs the header's own pending bindings on every pass, so the theme and item set on it
        // above take effect in this pass.
        this.dateHeader.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.dateHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int field, Object object) {
        boolean variableSet = true;
        if (1 == field) {


            this.item = (MessageCellItem) object;
            synchronized (this) {
                mDirtyFlags |= 0X100L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == field) {


            this.theme = (MessageTheme) object;
            synchronized (this) {
                mDirtyFlags |= 0X200L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0X400L;
        }
        this.dateHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.dateHeader.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 : {
                return onChangeLayoutEnd((LiveData) object, fieldId);
            }
            case 1 : {
                return onChangeLayoutStart((LiveData) object, fieldId);
            }
            case 2 : {
                return onChangeText((LiveData) object, fieldId);
            }
            case 3 : {
                return onChangeAvatarVisible((LiveData) object, fieldId);
            }
            case 4 : {
                return onChangeLayoutWidth((LiveData) object, fieldId);
            }
            case 5 : {
                return onChangeDateHeader((DualSectionBaseBinding) object, fieldId);
            }
            case 6 : {
                return onChangeNameVisible((LiveData) object, fieldId);
            }
            case 7 : {
                return onChangeDateVisible((LiveData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 signals a change of the whole LiveData value and sets 0x1; any other id returns
     * false and leaves the flags alone.
     */
    private boolean onChangeLayoutEnd(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutStart(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarVisible(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutWidth(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20 when the included header reports a whole-object change.
     */
    private boolean onChangeDateHeader(DualSectionBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameVisible(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateVisible(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Click passed to view model
     */
    public static class ClickListener implements View.OnClickListener {
        /**
         * Set on every item bind in executeBindings to the current cell item.
         */
        public MessageCellItem viewModel;

        /**
         * Forwards the avatar tap and its view to the bound item.
         */
        @Override
        public void onClick(View view) {
            this.viewModel.onAvatarClick(view);
        }
    }
}
