/*
 * Binds an empty-conversations panel: from a MessengerViewModel it reads the style's empty-state
 * image, tint, title, message and fonts into an image and two text views. It observes the
 * conversation-pages LiveData to show the root panel only when a loaded page list has no entries.
 * setItem marks the item dirty and the LiveData observer marks the pages bit, and executeBindings
 * then recomputes the style values and the visibility under separate masks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmetix.albertschweitzer.R;

public class ProjectDetailBindingImpl extends DetailBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id innerLayout carries no binding expression, so it is mapped by id to
        // slot 4. This lets mapBindings hand it to the superclass as the second view.
        sViewsWithIds.put(R.id.innerLayout, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProjectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are the tagged root (0), image (1), secondary text (2), primary text (3)
        // and the id-mapped view (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ProjectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is registered: id 0, the pages LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes the 0x6 and 0x7 masks nonzero, so a full pass follows.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2: item
        if (2 == variableId) {
            // This route funnels into setItem so both entry points mark the same dirty bit and
            // notify the same property id. A wrong type throws ClassCastException.
            setItem((app.messenger.MessengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.messenger.MessengerViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 feeds both the style block (0x6) and the pages block (0x7), since a new item
            // brings a new style and a new LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemConversationPages((androidx.lifecycle.LiveData<androidx.paging.PagedList<app.grid.CellItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemConversationPages(androidx.lifecycle.LiveData<androidx.paging.PagedList<app.grid.CellItem>> ItemConversationPages, int fieldId) {
        // Only the whole-value change id 0 counts. It sets bit 0x1, which re-runs the visibility
        // logic but not the style block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ItemEmptyImageTint = 0;
        app.theme.FontSpec ItemEmptyTitleFont = null;
        java.lang.String ItemEmptyTitle = null;
        java.lang.String ItemEmptyMessage = null;
        int androidxDatabindingViewDataBindingSafeUnboxIntBackgroundViewGetTag = 0;
        boolean ItemConversationPagesDataNotNull = false;
        boolean Int0 = false;
        boolean ItemConversationPagesEmpty = false;
        app.theme.LocalImageResource ItemEmptyImage2GetValue = null;
        app.theme.FontSpec ItemEmptyMessageFont = null;
        app.empty.ConversationsLayout ItemStyle = null;
        androidx.lifecycle.LiveData<androidx.paging.PagedList<app.grid.CellItem>> ItemConversationPages = null;
        int ItemConversationPagesDataSize = 0;
        androidx.paging.PagedList<app.grid.CellItem> ItemConversationPagesData = null;
        app.messenger.MessengerViewModel Item = mItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxIntBackgroundViewGetTag_integerPagesDataNotNull = false;

        // 0x6 is item or full invalidation. A pages-only change (0x1) skips this, and the texts
        // and image keep their previous values.
        if ((dirtyFlags & 0x6L) != 0) {


                if (Item != null) {
                    // read item.style
                    ItemStyle = Item.getStyle();
                }


                // With a null item or style, all texts, fonts and the image stay null and the tint
                // stays 0, and these defaults are still applied.
                if (ItemStyle != null) {
                    // read item.style.emptyMessage
                    ItemEmptyMessage = ItemStyle.getEmptyMessage();
                    // read item.style.emptyTitleFont
                    ItemEmptyTitleFont = ItemStyle.getEmptyTitleFont();
                    // read item.style.emptyTitle
                    ItemEmptyTitle = ItemStyle.getEmptyTitle();
                    // read item.style.emptyImage2.getValue()
                    ItemEmptyImage2GetValue = (app.theme.LocalImageResource) ItemStyle.getEmptyImage2().getValue();
                    // read item.style.emptyImageTint
                    ItemEmptyImageTint = ItemStyle.getEmptyImageTint();
                    // read item.style.emptyMessageFont
                    ItemEmptyMessageFont = ItemStyle.getEmptyMessageFont();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
                if (Item != null) {
                    // read item.conversationPages
                    ItemConversationPages = Item.getConversationPages();
                }
                // Re-registering under id 0 moves observation to the current item's LiveData, or
                // drops it when there is none.
                updateLiveDataRegistration(0, ItemConversationPages);


                if (ItemConversationPages != null) {
                    // read item.conversationPages.getValue()
                    ItemConversationPagesData = ItemConversationPages.getValue();
                }

                // A LiveData that has not yet emitted yields null here, which counts as not loaded
                // rather than empty.
                ItemConversationPagesDataNotNull = (ItemConversationPagesData) != (null);

                androidxDatabindingViewDataBindingSafeUnboxIntBackgroundViewGetTag_integerPagesDataNotNull = ItemConversationPagesDataNotNull;
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIntBackgroundViewGetTag_integerPagesDataNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
            // Bit 0x40 is only set at the branch just above in this pass, so the size is read only
            // for a non-null page list.
            if ((dirtyFlags & 0x40L) != 0) {
                    if (ItemConversationPagesData != null) {
                        // read item.conversationPages.getValue().size()
                        ItemConversationPagesDataSize = ItemConversationPagesData.size();
                    }

                    Int0 = (ItemConversationPagesDataSize) == (0);
            }


        if ((dirtyFlags & 0x7L) != 0) {

                    // the empty view only shows for a loaded list without entries
                    if (androidxDatabindingViewDataBindingSafeUnboxIntBackgroundViewGetTag_integerPagesDataNotNull) {
                        // Worked example: a loaded list with 0 entries gives true and
                        // View.VISIBLE, a list with 3 entries gives false and View.GONE, and a
                        // null list gives false and GONE, so nothing shows while loading.
                        ItemConversationPagesEmpty = Int0;
                    }
                    else {
                        ItemConversationPagesEmpty = false;
                    }
            if((dirtyFlags & 0x7L) != 0) {
                if(ItemConversationPagesEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    androidxDatabindingViewDataBindingSafeUnboxIntBackgroundViewGetTag = ((ItemConversationPagesEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The empty image is passed along with its tint. The two text views take the message
            // and title in the order primaryText then secondaryText.
            e.d.a.b.c.q.d.x(this.image, ItemEmptyImage2GetValue, ItemEmptyImageTint);
            w.b.k.o.o1(this.primaryText, ItemEmptyMessage);
            e.d.a.b.c.q.d.n(this.primaryText, ItemEmptyMessageFont);
            w.b.k.o.o1(this.secondaryText, ItemEmptyTitle);
            e.d.a.b.c.q.d.n(this.secondaryText, ItemEmptyTitleFont);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The visibility computed above is applied to the root view on any of the three input
            // bits.
            e.d.a.b.c.q.d.E2(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxIntBackgroundViewGetTag);
        }
    }
    // dirty flag
    // 0x1: item.conversationPages, 0x2: item, 0x4: invalidate all,
    // 0x8/0x10: empty view hidden/shown, 0x20/0x40: page list null/not null
    public long mDirtyFlags = 0xffffffffffffffffL;
}
