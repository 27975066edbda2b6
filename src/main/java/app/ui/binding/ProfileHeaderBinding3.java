/*
 * Shows an empty-state header whose image, title and subtitle come from the comments view model's
 * styles. The header is visible only when the bound CommentsViewModel is not a reply, reports zero
 * comments, and has a paged comments list that is empty or absent. setItem sets dirty bit 2,
 * invalidateAll bit 4, and a change of the observed pagedComments LiveData bit 1. executeBindings
 * clears the stored bits and then adds local bits 0x100/0x80, 0x40/0x20 and 16/8 to record the
 * outcome of each visibility test in turn.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.comments.viewmodel.CommentsViewModel;
import app.comments.viewmodel.CommentsViewModel2;
import app.grid.CellItem;
import app.theme.FontSpec;
import app.theme.LocalImageResource;

import com.renmetix.albertschweitzer.R;

public class ProfileHeaderBinding3 extends HeaderBinding3 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout root;
    public long dirtyFlags = -1L;

    static {
        // innerLayout has no binding expression, so this map places it at slot 4, and the
        // constructor passes it to the superclass.
        viewIdMap.put(R.id.innerLayout, 4);
    }

    public ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Lets the views found once by mapBindings be handed to the super constructor.
    private ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ConstraintLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemPagedComments((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Called only while the LiveData is registered, which happens only after the earlier
     * visibility tests pass.
     */
    private boolean onChangeItemPagedComments(LiveData<androidx.paging.PagedList<CellItem>> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        setItem((CommentsViewModel) variable);
        return true;
    }

    @Override
    public void setItem(CommentsViewModel Item) {
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentsViewModel commentsViewModel = this.item;
        int rootVisibility = 0;
        boolean isReplyVisible = false;
        LocalImageResource image = null;
        int accentColor = 0;
        FontSpec nameFont = null;
        String name = null;
        FontSpec subtitleFont = null;
        String subtitle = null;
        if ((dirtyFlags & 7L) != 0L) {
            // A null item counts as not a reply.
            isReplyVisible = !(commentsViewModel != null ? commentsViewModel.isReply : false);
            if (isReplyVisible) {
                // 0x100 marks a non-reply and 0x80 a reply. These bits live only in the local copy
                // and are never stored back into the field.
                dirtyFlags = dirtyFlags | 0x100L;
            } else {
                dirtyFlags = dirtyFlags | 0x80L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                CommentsViewModel2 styles = commentsViewModel != null ? commentsViewModel.styles : null;
                if (styles != null) {
                    name = styles.getEmptyTitle();
                    subtitleFont = styles.getSubtitleFont();
                    subtitle = styles.getEmptySubtitle();
                    image = (LocalImageResource) styles.emptyImage.getValue();
                    accentColor = styles.getAccentColor();
                    nameFont = styles.getTitleFont();
                }
            }
        }
        // The comment count is checked only when 0x100 is set; a null item counts as zero
        // comments.
        boolean showCtx = (dirtyFlags & 0x100L) != 0L
                && (commentsViewModel != null ? commentsViewModel.getCommentCount() : 0) == 0;
        if ((dirtyFlags & 7L) != 0L) {
            if (!isReplyVisible) {
                showCtx = false;
            }
            if (showCtx) {
                dirtyFlags = dirtyFlags | 0x40L;
            } else {
                dirtyFlags = dirtyFlags | 0x20L;
            }
        } else {
            showCtx = false;
        }
        boolean visible = false;
        // The pagedComments LiveData is registered only on this path, so the list is read and
        // observed only once the item is known to be a non-reply with no comments.
        if ((dirtyFlags & 0x40L) != 0L) {
            LiveData<androidx.paging.PagedList<CellItem>> listDigest = commentsViewModel != null ? commentsViewModel.pagedComments : null;
            updateLiveDataRegistration(0, listDigest);
            androidx.paging.PagedList<CellItem> itemsList = listDigest != null ? listDigest.getValue() : null;
            int itemsCnt = itemsList != null ? itemsList.size() : 0;
            // Example: a non-reply item with commentCount 0 and a paged list of 3 entries gives
            // itemsCnt 3, visible false and rootVisibility 8 (View.GONE). With an empty or null
            // list, visible is true and the root stays at 0 (View.VISIBLE).
            visible = itemsCnt == 0;
        }
        if ((dirtyFlags & 7L) != 0L) {
            if (!showCtx) {
                visible = false;
            }
            if (visible) {
                dirtyFlags = dirtyFlags | 16L;
            } else {
                dirtyFlags = dirtyFlags | 8L;
            }
            if (!visible) {
                rootVisibility = 8;
            }
        }
        // The empty-state texts, fonts and the image tinted with the accent color change only when
        // the item is set or everything is invalidated, not when the list changes.
        if ((dirtyFlags & 6L) != 0L) {
            e.d.a.b.c.q.d.x(this.imageView, image, accentColor);
            w.b.k.o.o1(this.titleView, name);
            e.d.a.b.c.q.d.n(this.titleView, nameFont);
            w.b.k.o.o1(this.subtitleView, subtitle);
            e.d.a.b.c.q.d.n(this.subtitleView, subtitleFont);
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.root.setVisibility(rootVisibility);
        }
    }
}
