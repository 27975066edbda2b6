/*
 * Binds an article bar layout (header, title, subtitle, video image, divider and two toolbars) to
 * a CompactArticleCell view model, styled by a CompactArticleCellViewModel presenter. setVariable
 * stores either object, marks its dirty bit and asks for a rebind. executeBindings then takes and
 * clears mDirtyFlags under the object lock and pushes only the values whose bits are set. Four
 * LiveData values of the article context (liked, comments count, bookmarked, likes count) are
 * observed as slots 0–3. onFieldChange turns a change in slot n into dirty bit 1<<n, so the next
 * pass runs only the matching toolbar setter. invalidateAll sets the full-rebind bit 0x40, which
 * is part of every mask that tests the stored bits.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

import java.util.List;

import app.article.action.ActionItem;
import app.article.cell.CompactArticleCell;
import app.article.cell.model.CompactArticleCellViewModel;
import app.article.context.BookmarksConfiguration;
import app.article.detail.ArticleContext;
import app.article.video.SizedEmbed;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;

/**
 * The superclass constructor receives the header layout, two text views, the image and the
 * inherited toolbar from the mapped view array. The inherited toolbar carries the bottom items and
 * the like, comment and bookmark counters, while toolBar, declared here, carries the top items and
 * the presenter style.
 */
public class ArticleBarBinding extends ArticleHeaderBinding {

    /**
     * Created lazily on the first bind that has a view model, then reused. Its value field is
     * overwritten on every such bind, so clicks reach the current view model.
     */
    public ArticleBarBinding.ArticleBarClickHandler mBarClickHandler;

    // Bits 0x1-0x8: observed LiveData, 0x10: view model, 0x20: presenter, 0x40: full rebind.
    public long mDirtyFlags = -1L;

    /**
     * Top toolbar. Its items and visibility come from the view model's top-toolbar getters, and
     * its style comes from the presenter object itself.
     */
    public final ArticleToolBarView toolBar;

    /**
     * Shown only when the presenter enables the divider and the bottom toolbar is visible; see
     * dividerVisible in executeBindings.
     */
    public final View divider;

    public ArticleBarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's views into an array of 7 slots, and the private
        // constructor casts each slot by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ArticleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up matches the four LiveData slots 0–3 registered through
        // updateLiveDataRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 4, (LinearLayout) bindings[0], (TextView) bindings[4],
                (ArticleToolBarView) bindings[6], (ImageView) bindings[3], (TextView) bindings[2]);
        // Clears the view tags that mapBindings used to locate each view.
        this.header.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        this.toolBar = (ArticleToolBarView) bindings[1];
        this.toolBar.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.image.setTag(null);
        this.subtitle.setTag(null);
        // Tags the root with this binding so the binding can be retrieved later from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 flags with the single full-rebind bit and schedules the first
        // complete bind.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared atomically. A setVariable or LiveData change that arrives
        // while the views are being updated sets fresh bits for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CompactArticleCell viewModel = mViewModel;
        CompactArticleCellViewModel presenter = mPresenter;
        ArticleBarBinding.ArticleBarClickHandler barClickHandler;
        boolean bottomToolbarVisible;
        String viewModelSubtitle;
        SizedEmbed viewModelVideo;
        Boolean bookmarked;
        int commentsCount;
        boolean hasTitle;
        boolean liked;
        int likesCount;
        boolean hasVideo;
        kotlin.Pair<List<ActionItem>, List<ActionItem>> topToolbarItems;
        boolean topToolbarVisible;
        boolean hasSubtitle;
        String viewModelTitle;
        kotlin.Pair<List<ActionItem>, List<ActionItem>> bottomToolbarItems;
        ArticleContext viewModelArticleContext;
        // 0x7f covers every bit that is ever stored. When none is set, every local falls to the
        // defaults in the else branch and no view setter below runs.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x50 means the view model was replaced or a full rebind was requested; only then are
            // the click handler, visibility flags and toolbar item lists read.
            long viewModelFlags = dirtyFlags & 0x50L;
            if (viewModelFlags != 0L && viewModel != null) {
                barClickHandler = mBarClickHandler;
                if (barClickHandler == null) {
                    barClickHandler = new ArticleBarBinding.ArticleBarClickHandler();
                    mBarClickHandler = barClickHandler;
                }
                barClickHandler.value = viewModel;
                topToolbarVisible = viewModel.isTopToolbarVisible();
                bottomToolbarVisible = viewModel.isBottomToolbarVisible();
                hasSubtitle = viewModel.hasSubtitle();
                hasTitle = viewModel.hasTitle();
                bottomToolbarItems = viewModel.getBottomToolbarItems();
                topToolbarItems = viewModel.getTopToolbarItems();
            } else {
                topToolbarVisible = false;
                bottomToolbarVisible = false;
                hasSubtitle = false;
                hasTitle = false;
                barClickHandler = null;
                bottomToolbarItems = null;
                topToolbarItems = null;
            }
            // 0x70 also includes the presenter bit. A presenter-only change still re-reads title,
            // subtitle and video because the text block near the end re-applies them with the
            // presenter's upper-case and HTML flags.
            if ((dirtyFlags & 0x70L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.video
                    viewModelVideo = viewModel.getVideo();
                } else {
                    viewModelTitle = null;
                    viewModelSubtitle = null;
                    viewModelVideo = null;
                }
                // hasVideo needs both the view-model bit and a non-null video. On a presenter-only
                // change it stays false, but the visibility block that would use it does not run
                // then.
                if (viewModelFlags != 0L && viewModelVideo != null) {
                    hasVideo = true;
                } else {
                    hasVideo = false;
                }
            } else {
                hasVideo = false;
                viewModelTitle = null;
                viewModelSubtitle = null;
                viewModelVideo = null;
            }
            // 0x5f is any LiveData bit plus the view-model and full bits, so a presenter-only
            // change skips all article-context reads.
            if ((dirtyFlags & 0x5fL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.articleContext
                    viewModelArticleContext = viewModel.getItem();
                } else {
                    viewModelArticleContext = null;
                }
                // Each LiveData block tests its own bit together with 0x10 and 0x40. For example,
                // 0x54 is 0x4|0x10|0x40, so a bookmark change alone re-reads only the bookmarked
                // value.
                if ((dirtyFlags & 0x54L) != 0L) {
                    BookmarksConfiguration bookmarks;
                    if (viewModelArticleContext != null) {
                        // read (viewModel.articleContext).bookmarks
                        bookmarks = viewModelArticleContext.getBookmarks();
                    } else {
                        bookmarks = null;
                    }
                    LiveData<Boolean> bookmarkedData;
                    if (bookmarks != null) {
                        // read (viewModel.articleContext).bookmarks.isBookmarked
                        bookmarkedData = bookmarks.bookmarked;
                    } else {
                        bookmarkedData = null;
                    }
                    // Registers bookmarkedData as observed slot 2, replacing whatever LiveData
                    // held that slot before; a null argument drops the observation. Slot 2 must
                    // stay paired with case 2 in onFieldChange and bit 0x4.
                    updateLiveDataRegistration(2, bookmarkedData);
                    if (bookmarkedData != null) {
                        // Unlike the other three values, bookmarked is not unboxed, so a null
                        // value reaches setBookmarked as null.
                        bookmarked = bookmarkedData.getValue();
                    } else {
                        bookmarked = null;
                    }
                } else {
                    bookmarked = null;
                }
                if ((dirtyFlags & 0x51L) != 0L) {
                    LiveData likedData;
                    if (viewModelArticleContext != null) {
                        // read (viewModel.articleContext).isLiked
                        likedData = viewModelArticleContext.getLiked();
                    } else {
                        likedData = null;
                    }
                    updateLiveDataRegistration(0, likedData);
                    // safeUnbox yields false when there is no LiveData or it holds no value yet.
                    liked = ViewDataBinding.safeUnbox(likedData != null ? (Boolean) likedData.getValue() : null);
                } else {
                    liked = false;
                }
                if ((dirtyFlags & 0x52L) != 0L) {
                    LiveData<Integer> commentsCountData;
                    if (viewModelArticleContext != null) {
                        // read (viewModel.articleContext).commentsCount
                        commentsCountData = viewModelArticleContext.commentsCount;
                    } else {
                        commentsCountData = null;
                    }
                    updateLiveDataRegistration(1, commentsCountData);
                    // A missing LiveData or an unset value unboxes to a comment count of 0.
                    commentsCount = ViewDataBinding.safeUnbox(commentsCountData != null ? commentsCountData.getValue() : null);
                } else {
                    commentsCount = 0;
                }
                if ((dirtyFlags & 0x58L) != 0L) {
                    LiveData likesCountData;
                    if (viewModelArticleContext != null) {
                        // read (viewModel.articleContext).likesCount
                        likesCountData = viewModelArticleContext.getLikesCount();
                    } else {
                        likesCountData = null;
                    }
                    updateLiveDataRegistration(3, likesCountData);
                    // Same as the comment count: no LiveData or no value gives 0 likes.
                    likesCount = ViewDataBinding.safeUnbox(likesCountData != null ? (Integer) likesCountData.getValue() : null);
                } else {
                    likesCount = 0;
                }
            } else {
                viewModelArticleContext = null;
                bookmarked = null;
                commentsCount = 0;
                liked = false;
                likesCount = 0;
            }
        } else {
            hasVideo = false;
            viewModelArticleContext = null;
            viewModelTitle = null;
            barClickHandler = null;
            hasTitle = false;
            topToolbarItems = null;
            topToolbarVisible = false;
            hasSubtitle = false;
            bottomToolbarItems = null;
            bookmarked = null;
            bottomToolbarVisible = false;
            commentsCount = 0;
            liked = false;
            likesCount = 0;
            viewModelSubtitle = null;
            viewModelVideo = null;
        }
        // Same 0x70 mask as above: the view model, the presenter or a full rebind.
        long textFlags = dirtyFlags & 0x70L;
        float paddingLeft = 0.0F;
        boolean dividerEnabled;
        int placeholderColor;
        int iconTintColor;
        int elevation;
        boolean subtitleHtml;
        boolean titleHtml;
        boolean subtitleUpperCase;
        boolean titleUpperCase;
        FontSpec subtitleFont;
        int backgroundColor;
        FontSpec titleFont;
        float paddingBottom;
        float paddingRight;
        float paddingTop;
        if (textFlags != 0L) {
            if (presenter != null) {
                subtitleHtml = presenter.isSubtitleHtml();
                titleHtml = presenter.isTitleHtml();
                dividerEnabled = presenter.isDividerEnabled();
                placeholderColor = presenter.getPlaceholderColor();
                subtitleUpperCase = presenter.isSubtitleUpperCase();
                titleUpperCase = presenter.isTitleUpperCase();
            } else {
                subtitleHtml = false;
                titleHtml = false;
                dividerEnabled = false;
                placeholderColor = 0;
                subtitleUpperCase = false;
                titleUpperCase = false;
            }
            // The presenter's divider setting is recorded in local-only bit 0x400 or 0x200, above
            // the stored bit range. 0x400 decides below whether bottom-toolbar visibility is
            // re-read.
            if (textFlags != 0L) {
                if (dividerEnabled) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x60 is presenter or full rebind. A view-model-only change (0x10) passes textFlags
            // but skips the padding, font, colour and elevation reads.
            long styleFlags = dirtyFlags & 0x60L;
            if (styleFlags != 0L) {
                Spacing padding;
                boolean elevated;
                if (presenter != null) {
                    // read presenter.padding
                    padding = presenter.getPadding();
                    elevated = presenter.isElevated();
                    iconTintColor = presenter.getIconTintColor();
                    // read presenter.subtitleFont
                    subtitleFont = presenter.getSubtitleFont();
                    // read presenter.backgroundColor
                    backgroundColor = presenter.getBackgroundColor();
                    // read presenter.titleFont
                    titleFont = presenter.getTitleFont();
                } else {
                    padding = null;
                    elevated = false;
                    iconTintColor = 0;
                    subtitleFont = null;
                    backgroundColor = 0;
                    titleFont = null;
                }
                if (styleFlags != 0L) {
                    dirtyFlags |= elevated ? 256L : 128L;
                }
                // With no padding object the four paddings stay 0; paddingLeft already starts at 0
                // before this branch.
                if (padding != null) {
                    paddingLeft = padding.getDimension(DimensionKey.CELL_PADDING_LEFT);
                    paddingTop = padding.getDimension(DimensionKey.CELL_PADDING_TOP);
                    paddingRight = padding.getDimension(DimensionKey.CELL_PADDING_RIGHT);
                    paddingBottom = padding.getDimension(DimensionKey.CELL_PADDING_BOTTOM);
                } else {
                    paddingBottom = 0.0F;
                    paddingRight = 0.0F;
                    paddingTop = 0.0F;
                }
                // An elevated presenter gives an elevation of 6, otherwise 0. It is applied only
                // on API 21 and above.
                elevation = elevated ? 6 : 0;
            } else {
                paddingLeft = 0.0F;
                paddingTop = 0.0F;
                elevation = 0;
                iconTintColor = 0;
                paddingBottom = 0.0F;
                titleFont = null;
                backgroundColor = 0;
                subtitleFont = null;
                paddingRight = 0.0F;
            }
        } else {
            paddingLeft = 0.0F;
            paddingBottom = 0.0F;
            paddingTop = 0.0F;
            elevation = 0;
            titleFont = null;
            backgroundColor = 0;
            subtitleFont = null;
            dividerEnabled = false;
            placeholderColor = 0;
            iconTintColor = 0;
            subtitleHtml = false;
            titleHtml = false;
            subtitleUpperCase = false;
            titleUpperCase = false;
            paddingRight = 0.0F;
        }
        // Example: a presenter-only change (0x20) with the divider enabled sets 0x400, but
        // bottomToolbarVisible was left false because the 0x50 branch did not run. Reading
        // isBottomToolbarVisible directly lets the divider still match the real bottom-toolbar
        // state.
        boolean bottomToolbarShown = (dirtyFlags & 0x400L) != 0L && viewModel != null
                ? viewModel.isBottomToolbarVisible()
                : bottomToolbarVisible;
        long bindFlags = dirtyFlags & 0x70L;
        // The divider is only shown when enabled by the presenter and the bottom toolbar is visible.
        boolean dividerVisible = bindFlags != 0L ? dividerEnabled ? bottomToolbarShown : false : false;
        // Style block, run on presenter or full rebind. It sets the header background from the
        // presenter colour and gives both toolbars the same icon tint.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.header.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.N(this.header, paddingLeft, paddingTop, paddingRight, paddingBottom);
            e.d.a.b.c.q.d.n(this.title, titleFont);
            this.toolbar.setIconTintColor(iconTintColor);
            // Receives the presenter object itself, which may be null when no presenter was set.
            this.toolBar.setStyle(presenter);
            this.toolBar.setIconTintColor(iconTintColor);
            e.d.a.b.c.q.d.n(this.subtitle, subtitleFont);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.header.setElevation(elevation);
            }
        }
        // View-model block. Both toolbars receive the same article context but different item
        // lists: bottom items to toolbar, top items to toolBar.
        if ((dirtyFlags & 0x50L) != 0L) {
            e.d.a.b.c.q.d.H(this.header, barClickHandler);
            e.d.a.b.c.q.d.P(this.title, hasTitle);
            this.toolbar.setBarItems(bottomToolbarItems);
            this.toolbar.setArticleContext(viewModelArticleContext);
            e.d.a.b.c.q.d.P(this.toolbar, bottomToolbarShown);
            this.toolBar.setArticleContext(viewModelArticleContext);
            this.toolBar.setBarItems(topToolbarItems);
            e.d.a.b.c.q.d.P(this.toolBar, topToolbarVisible);
            e.d.a.b.c.q.d.P(this.image, hasVideo);
            e.d.a.b.c.q.d.P(this.subtitle, hasSubtitle);
        }
        // Text block, run for any of the view-model, presenter or full bits.
        if (bindFlags != 0L) {
            e.d.a.b.c.q.d.R(this.title, viewModelTitle, titleUpperCase, titleHtml);
            e.d.a.b.c.q.d.P(this.divider, dividerVisible);
            e.d.a.b.c.q.d.v(this.image, viewModelVideo, placeholderColor, null);
            e.d.a.b.c.q.d.R(this.subtitle, viewModelSubtitle, subtitleUpperCase, subtitleHtml);
        }
        // Each counter setter is gated by its own LiveData mask, so a single observed change
        // touches only that toolbar value.
        if ((0x58L & dirtyFlags) != 0L) {
            this.toolbar.setNumberOfLikes(likesCount);
        }
        if ((0x51L & dirtyFlags) != 0L) {
            this.toolbar.setLiked(liked);
        }
        if ((0x52L & dirtyFlags) != 0L) {
            this.toolbar.setNumberOfComments(commentsCount);
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            this.toolbar.setBookmarked(bookmarked);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Any other id
        // returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleContextLiked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeArticleContextCommentsCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeArticleContextBookmarksIsBookmarked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeArticleContextLikesCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeArticleContextLiked(androidx.lifecycle.LiveData<java.lang.Boolean> ArticleContextLiked, int fieldId) {
        // LiveData changes are reported with fieldId 0. Other ids return false without marking
        // anything dirty.
        if (fieldId == 0) {
                synchronized (this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | (0x1L);
                }
                return true;
        }
        return false;
    }

    private boolean onChangeArticleContextCommentsCount(androidx.lifecycle.LiveData<java.lang.Integer> ArticleContextCommentsCount, int fieldId) {
        if (fieldId == 0) {
                synchronized (this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | (0x2L);
                }
                return true;
        }
        return false;
    }

    private boolean onChangeArticleContextBookmarksIsBookmarked(androidx.lifecycle.LiveData<java.lang.Boolean> ArticleContextBookmarksIsBookmarked, int fieldId) {
        if (fieldId == 0) {
                synchronized (this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | (0x4L);
                }
                return true;
        }
        return false;
    }

    private boolean onChangeArticleContextLikesCount(androidx.lifecycle.LiveData<java.lang.Integer> ArticleContextLikesCount, int fieldId) {
        if (fieldId == 0) {
                synchronized (this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | (0x8L);
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 1 (view model) and 6 (presenter) are accepted; any other id returns false.
        boolean variableSet = true;

        // 1: view model, 6: presenter
        if (1 == variableId) {
            mViewModel = (app.article.cell.CompactArticleCell) variable;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            // Several setVariable calls before the scheduled rebind just OR their bits together
            // and are handled in one executeBindings pass.
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            mPresenter = (app.article.cell.model.CompactArticleCellViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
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
                        // True while any dirty bit is still waiting for executeBindings.
                        if (this.mDirtyFlags != 0) {
                                return true;
                        }
                }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Assigns rather than ORs. Bit 0x40 alone already satisfies every mask in
                    // executeBindings, so no earlier bit is needed.
                    this.mDirtyFlags = 0x40L;
            }
            requestRebind();
        }

    /**
     * Forwards the click to the CompactArticleCell held in value, which executeBindings sets
     * before installing this listener on the header.
     */
    public static class ArticleBarClickHandler implements View.OnClickListener {
        public app.article.cell.CompactArticleCell value;

        @Override
        public void onClick(android.view.View v) {

            value.onClick(v);
        }
    }
}
