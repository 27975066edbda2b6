/*
 * Binds one comment row. A CommentItem (variable 1) supplies author, date, text, avatar, replies
 * text and clicks, and a CommentEditStyle (variable 6) supplies fonts, colours, padding, the menu
 * icon and the avatar fallback. Setters and the repliesText observer OR bits into dirtyFlags.
 * executeBindings clears them under the lock, computes each value only when its source bits are
 * set, and adds derived bits for reply state, ownership and menu visibility that later steps test.
 * Two listener objects are created once, reused, and pointed at the current comment on each pass.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.comment.CommentItem;
import app.comment.CommentMenuListener;
import app.comment.edit.CommentEditStyle;
import app.article.entity.Comment2;
import app.article.detail.CommentContext;
import app.i18n.StringKey;
import app.profile.User;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;
import app.theme.Spacing;
import app.theme.StyleKey;

import com.renmetix.androidcore.android.CircularImageView;

import kotlin.jvm.internal.Intrinsics;

public class ProfileItemBinding3 extends ProfileItemBinding2 {
    /**
     * Allocated on the first bind with a comment item and reused afterwards; only its item is
     * replaced, as with menuListener.
     */
    public ClickListener clickListener;
    public OverflowMenuListener menuListener;
    /**
     * Source bits: 1 replies text changed, 2 comment item replaced, 4 style replaced, 8 full
     * rebind. Derived bits: 16/32 not own/own comment, 64/128 top-level/reply, 256/512 left
     * padding for top-level/reply, 1024/2048 menu hidden/shown.
     */
    public long dirtyFlags;

    public static class ClickListener implements View.OnClickListener {
        /**
         * Assigned in executeBindings each time the comment item is rebound.
         */
        public CommentItem item;

        @Override
        public void onClick(View view) {
            // Forwards the click to the bound comment item.
            this.item.onClick(view);
        }
    }

    public static class OverflowMenuListener implements View.OnClickListener {
        public CommentItem item;

        @Override
        public void onClick(View v) {
            CommentItem commentItem = this.item;
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            // Both entries use group 0 and item id 0 and differ only by order (0 and 1) and title.
            // The labels come from the comment screen's strings.
            popup.getMenu().add(0, 0, 0, commentItem.screen.getStrings().getString(StringKey.EDIT));
            popup.getMenu().add(0, 0, 1, commentItem.screen.getStrings().getString(StringKey.DELETE));
            // CommentMenuListener receives the comment, so the chosen action applies to that
            // comment.
            popup.setOnMenuItemClickListener(new CommentMenuListener(commentItem));
            popup.show();
        }
    }

    public ProfileItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ProfileItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the replies text LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[6], (CircularImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[7]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.avatarView.setTag(null);
        this.contentLayout.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.footerLayout.setTag(null);
        this.countView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every source mask (10, 11, 12, 14), so it alone rebinds every view.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            // A new comment item affects text, listeners, visibility and padding, which masks 10,
            // 11 and 14 cover.
            this.viewModel = (CommentItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            // A new style affects fonts, colours, padding, icon and avatar fallback, which masks
            // 12 and 14 cover.
            this.presenter = (CommentEditStyle) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the replies text registered in executeBindings. Field id 0 means its value
        // changed, and true asks the base class for a rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelRepliesText((LiveData) object, fieldId);
    }

    private boolean onChangeViewModelRepliesText(LiveData<String> repliesText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentItem viewModel = this.viewModel;
        CommentEditStyle presenter = this.presenter;
        int viewModelIsReply;
        ClickListener viewModelClickListener;
        String viewModelFormattedDate;
        OverflowMenuListener viewModelMenuListener;
        String viewModelAuthorName;
        boolean viewModelExpanded;
        int viewModelIsOwnComment;
        String viewModelAvatarUrl;
        String viewModelRepliesText;
        String viewModelText;
        int repliesVisibility;
        if ((dirtyFlags2 & 15) != 0) {
            // Mask 14 (2|4|8) includes the style bit because the avatar, text and left padding
            // also use the style's fallback image, body flags and spacing.
            long replyFlags = dirtyFlags2 & 14;
            if (replyFlags != 0) {
                boolean isReply;
                if (viewModel != null) {
                    viewModelAvatarUrl = viewModel.source;
                    isReply = viewModel.isReply;
                    viewModelText = viewModel.getTitle();
                } else {
                    isReply = false;
                    viewModelAvatarUrl = null;
                    viewModelText = null;
                }
                viewModelIsReply = isReply ? 1 : 0;
                // bits 0x100 and 0x200 pick the left padding of top-level comments and replies
                if (replyFlags != 0) {
                    if (viewModelIsReply != 0) {
                        dirtyFlags2 |= 512;
                    } else {
                        dirtyFlags2 |= 256;
                    }
                }
            } else {
                viewModelIsReply = 0;
                viewModelAvatarUrl = null;
                viewModelText = null;
            }
            // Mask 10 (2|8): these values come only from the comment item.
            long itemFlags = dirtyFlags2 & 10;
            if (itemFlags != 0) {
                CommentContext viewModelScreen;
                boolean viewModelHideReplies;
                if (viewModel != null) {
                    viewModelClickListener = this.clickListener;
                    // Created once and afterwards only retargeted; the menu listener below works
                    // the same way.
                    if (viewModelClickListener == null) {
                        viewModelClickListener = new ClickListener();
                        this.clickListener = viewModelClickListener;
                    }
                    viewModelClickListener.item = viewModel;
                    viewModelFormattedDate = viewModel.formattedDate;
                    viewModelMenuListener = this.menuListener;
                    if (viewModelMenuListener == null) {
                        viewModelMenuListener = new OverflowMenuListener();
                        this.menuListener = viewModelMenuListener;
                    }
                    viewModelMenuListener.item = viewModel;
                    // The author name is read from the screen's LiveData value at bind time; only
                    // repliesText is registered as an observer.
                    viewModelAuthorName = (String) viewModel.screen.authorName.getValue();
                    viewModelExpanded = viewModel.hasTitle();
                    viewModelScreen = viewModel.screen;
                    viewModelHideReplies = viewModel.isReply;
                } else {
                    viewModelAuthorName = null;
                    viewModelExpanded = false;
                    viewModelScreen = null;
                    viewModelHideReplies = false;
                    viewModelFormattedDate = null;
                    viewModelMenuListener = null;
                    viewModelClickListener = null;
                }
                if (itemFlags != 0) {
                    // Bit 128 marks a reply and 64 a top-level comment.
                    dirtyFlags2 |= viewModelHideReplies ? 128 : 64;
                }
                boolean isOwnComment;
                if (viewModelScreen != null) {
                    String uid = viewModelScreen.comment.getUid();
                    User currentUser = viewModelScreen.getUserRepository().getCurrentUser();
                    // areEqual accepts nulls: with no current user, the comment counts as own only
                    // if its uid is also null.
                    isOwnComment = Intrinsics.areEqual(uid, currentUser != null ? currentUser.getUid() : null);
                } else {
                    isOwnComment = false;
                }
                // 8 hides the replies counter on replies; 0 shows it on top-level comments.
                repliesVisibility = viewModelHideReplies ? 8 : 0;
                viewModelIsOwnComment = isOwnComment ? 1 : 0;
                if ((dirtyFlags2 & 10) != 0) {
                    if (viewModelIsOwnComment != 0) {
                        dirtyFlags2 |= 32;
                    } else {
                        dirtyFlags2 |= 16;
                    }
                }
            } else {
                viewModelAuthorName = null;
                viewModelExpanded = false;
                viewModelIsOwnComment = 0;
                repliesVisibility = 0;
                viewModelFormattedDate = null;
                viewModelMenuListener = null;
                viewModelClickListener = null;
            }
            if ((dirtyFlags2 & 11) != 0) {
                LiveData<String> viewModelRepliesTextData = viewModel != null ? viewModel.repliesText : null;
                // Moves the slot-0 observer to the current item's repliesText, or drops it when
                // the item is null.
                updateLiveDataRegistration(0, viewModelRepliesTextData);
                if (viewModelRepliesTextData != null) {
                    viewModelRepliesText = viewModelRepliesTextData.getValue();
                } else {
                    viewModelRepliesText = null;
                }
            } else {
                viewModelRepliesText = null;
            }
        } else {
            viewModelExpanded = false;
            viewModelIsOwnComment = 0;
            repliesVisibility = 0;
            viewModelIsReply = 0;
            viewModelAuthorName = null;
            viewModelRepliesText = null;
            viewModelFormattedDate = null;
            viewModelMenuListener = null;
            viewModelText = null;
            viewModelClickListener = null;
            viewModelAvatarUrl = null;
        }
        int tintColor;
        boolean htmlEnabled;
        FontSpec titleFont;
        IconName menuIcon;
        FontSpec detailFont;
        FontSpec countFont;
        LocalImageResource avatarFallback;
        int backgroundColor;
        FontSpec subtitleFont;
        boolean linkifyEnabled;
        Spacing spacing;
        float paddingRight;
        styleBindings:
        {
            // When only the comment item changed (bit 2), the avatar fallback and body flags are
            // still needed for text and avatar, but the style values fall through to the defaults
            // below. When bit 4 or 8 is set, the break skips those defaults.
            if ((dirtyFlags2 & 14) != 0) {
                if (presenter != null) {
                    linkifyEnabled = presenter.isLowerCaseBody();
                    // The default fallback image, kept when the style names no fallback key or its
                    // image set has no image for that key.
                    avatarFallback = new LocalImageResource("avatar_fallback", null, 2, null);
                    String styleKey = presenter.getString(StyleKey.AVATAR_FALL_BACK);
                    if (styleKey != null) {
                        LocalImageResource fallback = presenter.getImages().getImage(styleKey);
                        if (fallback != null) {
                            // A configured fallback replaces the default with a copy built from
                            // the found image's filename and the default resource.
                            avatarFallback = fallback.copy(fallback.getFilename(), avatarFallback);
                        }
                    }
                    htmlEnabled = presenter.isUpperCaseBody();
                } else {
                    avatarFallback = null;
                    htmlEnabled = false;
                    linkifyEnabled = false;
                }
                if ((dirtyFlags2 & 12) != 0) {
                    if (presenter != null) {
                        spacing = presenter.getSpacing();
                        tintColor = presenter.getTintColor();
                        menuIcon = presenter.menuIcon;
                        backgroundColor = presenter.getBackgroundColor();
                        countFont = presenter.getCountFont();
                        subtitleFont = presenter.getSubtitleFont();
                        detailFont = presenter.getDetailFont();
                        titleFont = presenter.getTitleFont();
                    } else {
                        menuIcon = null;
                        spacing = null;
                        tintColor = 0;
                        backgroundColor = 0;
                        countFont = null;
                        subtitleFont = null;
                        detailFont = null;
                        titleFont = null;
                    }
                    if (spacing != null) {
                        // Right padding is recomputed only with style bits 4 or 8, and the block
                        // guarded by the same mask applies it.
                        paddingRight = spacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT);
                    } else {
                        paddingRight = 0.0f;
                    }
                    // Skips the reset block and keeps the style values just read.
                    break styleBindings;
                }
            } else {
                htmlEnabled = false;
                avatarFallback = null;
                linkifyEnabled = false;
            }
            paddingRight = 0.0f;
            titleFont = null;
            backgroundColor = 0;
            subtitleFont = null;
            tintColor = 0;
            spacing = null;
            countFont = null;
            menuIcon = null;
            detailFont = null;
        }
        float paddingLeft;
        float replyPaddingLeft;
        // One of bits 256 and 512 is set whenever mask 14 ran, so left padding is computed exactly
        // when it is applied below. Spacing is read again because the reset block clears it when
        // only the comment item changed.
        if ((dirtyFlags2 & 768) != 0) {
            if (presenter != null) {
                spacing = presenter.getSpacing();
            }
            if (spacing != null) {
                paddingLeft = spacing.paddingFor(DimensionKey.CELL_PADDING_LEFT);
            } else {
                paddingLeft = 0.0f;
            }
            // Replies are indented twice as far: a CELL_PADDING_LEFT of 16 gives 32 for a reply
            // and 16 for a top-level comment.
            replyPaddingLeft = (dirtyFlags2 & 512) != 0 ? 2.0f * paddingLeft : 0.0f;
        } else {
            paddingLeft = 0.0f;
            replyPaddingLeft = 0.0f;
        }
        boolean viewModelNotDeleted;
        // The deletion flag is read only for the current user's own comments (bit 32); a missing
        // comment counts as not deleted.
        if ((dirtyFlags2 & 32) != 0) {
            Comment2 viewModelComment;
            if (viewModel != null) {
                viewModelComment = viewModel.comment;
            } else {
                viewModelComment = null;
            }
            viewModelNotDeleted = !(viewModelComment != null ? viewModelComment.getDeleted() : false);
        } else {
            viewModelNotDeleted = false;
        }
        long menuFlags = dirtyFlags2 & 10;
        int menuVisibility;
        if (menuFlags != 0) {
            // the overflow menu is only offered on the current user's comments that are not deleted
            if (viewModelIsOwnComment == 0) {
                // Forcing false for other users' comments leaves true only for an own comment that
                // is not deleted.
                viewModelNotDeleted = false;
            }
            if (menuFlags != 0) {
                dirtyFlags2 |= viewModelNotDeleted ? 2048 : 1024;
            }
            // Example: an own comment whose getDeleted() is true gives false, so 8 hides the menu
            // icon; an own comment that is not deleted gives 0.
            menuVisibility = viewModelNotDeleted ? 0 : 8;
        } else {
            menuVisibility = 0;
        }
        long paddingFlags = dirtyFlags2 & 14;
        if (paddingFlags != 0) {
            // Top-level comments keep the plain left padding; replies take the doubled value.
            if (viewModelIsReply != 0) {
                paddingLeft = replyPaddingLeft;
            }
        } else {
            paddingLeft = 0.0f;
        }
        // Item-only bindings: author name, subtitle flag, date, menu listener and visibility,
        // replies listener and visibility.
        if ((dirtyFlags2 & 10) != 0) {
            w.b.k.o.o1(this.titleView, viewModelAuthorName);
            e.d.a.b.c.q.d.P(this.subtitleView, viewModelExpanded);
            w.b.k.o.o1(this.detailView, viewModelFormattedDate);
            e.d.a.b.c.q.d.H(this.iconView, viewModelMenuListener);
            this.iconView.setVisibility(menuVisibility);
            // The replies counter uses ClickListener, so tapping it forwards to the comment item's
            // onClick.
            e.d.a.b.c.q.d.H(this.countView, viewModelClickListener);
            this.countView.setVisibility(repliesVisibility);
        }
        // Style-only bindings; the content and footer layouts each get a new ColorDrawable of the
        // style's background colour.
        if ((dirtyFlags2 & 12) != 0) {
            e.d.a.b.c.q.d.n(this.titleView, titleFont);
            e.d.a.b.c.q.d.n(this.subtitleView, subtitleFont);
            this.contentLayout.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.L(this.contentLayout, paddingRight);
            e.d.a.b.c.q.d.n(this.detailView, detailFont);
            e.d.a.b.c.q.d.p(this.iconView, menuIcon, tintColor);
            this.footerLayout.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.n(this.countView, countFont);
        }
        if (paddingFlags != 0) {
            // Text, avatar and left padding mix item and style inputs, so they follow mask 14.
            // With a null style the text flags are false and the avatar fallback is null.
            e.d.a.b.c.q.d.R(this.subtitleView, viewModelText, htmlEnabled, linkifyEnabled);
            e.d.a.b.c.q.d.y(this.avatarView, viewModelAvatarUrl, avatarFallback, null, null, null);
            e.d.a.b.c.q.d.K(this.contentLayout, paddingLeft);
        }
        if ((dirtyFlags2 & 11) != 0) {
            // The replies text also follows observer bit 1, besides the item and full-rebind bits.
            w.b.k.o.o1(this.countView, viewModelRepliesText);
        }
    }
}
