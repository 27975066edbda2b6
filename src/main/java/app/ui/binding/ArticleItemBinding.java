/*
 * Binds one article cell. A FlexArticleCellItem view model and an ArticleViewModelBase style are
 * pushed onto a container, a header toolbar, a large-date block, title and description texts, a
 * footer divider, a cover image and a bottom toolbar. Each change is recorded as a bit in
 * mDirtyFlags: 1, 2, 4 and 8 come from four observed LiveData values (liked, comment count,
 * bookmarked, likes count), 16 from setting the view model, 32 from setting the style and 64 from
 * invalidateAll. executeBindings takes and clears those bits under the lock, computes only the
 * values whose inputs changed, then applies each group of view updates under its own mask. Bits
 * from 128 up are set only on the local copy during one pass and are never stored.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.detail.ArticleContext;
import app.article.context.BookmarksConfiguration;
import app.article.video.SizedEmbed;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;
import app.theme.StyleKey;
import app.article.cell.FlexArticleCellItem;
import app.article.action.ActionItem;
import app.article.cell.model.ArticleViewModelBase;

import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The inherited container, toolBar and coverImage views and the viewModel and style fields belong
 * to ArticleToolbarBinding; the mboundView fields hold the other mapped views under their index in
 * the bindings array.
 */
public class ArticleItemBinding extends ArticleToolbarBinding {
    /**
     * Click listener cached across binds. It is created on the first bind that has a non-null view
     * model, and later binds only point it at the current view model, so the container keeps
     * receiving the same listener object.
     */
    public ArticleItemBinding.ClickHandler mCellItemOnClickAndroidViewViewOnClickListener;
    /**
     * Pending-change bits. The value starts as all ones and becomes 64 when the constructor calls
     * invalidateAll; every read and write of it happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final ArticleToolBarView mboundView1;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final View mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final View mboundView9;

    public ArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds the 11 bound views of the layout in one pass. Indexes 0, 2 and 10 go to the
        // superclass and the rest go to the mboundView fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    // Maps the views once and hands them to the constructor that binds them.
    private ArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding can observe, which matches
        // localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4, (LinearLayout) bindings[0], (ArticleToolBarView) bindings[10], (ImageView) bindings[2]);
        // mapBindings has already located each view, so the tags are cleared here.
        this.container.setTag(null);
        this.toolBar.setTag(null);
        this.mboundView1 = (ArticleToolBarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.coverImage.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so a lookup from the root
        // returns it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules a first full bind so every view receives its initial values.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken the bits.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 belongs to every mask executeBindings tests (127, 112, 96, 95, 88, 84, 82,
            // 81, 80), so a single pass recomputes and reapplies everything. Any bits set earlier
            // are overwritten rather than kept.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed;
        LiveData liveData;
        // Maps each LiveData slot to its bit: 0 liked (1), 1 comment count (2), 2 bookmarked (4),
        // 3 likes count (8). Only fieldId 0 counts as a change, and a true result lets the
        // ViewDataBinding base class request a rebind.
        switch(localFieldId) {
            case 0:
                liveData = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                    return changed;
                }

                return false;
            case 1:
                liveData = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                    return changed;
                }

                return false;
            case 2:
                liveData = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 4L;
                        changed = true;
                    }
                    return changed;
                }

                return false;
            case 3:
                liveData = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8L;
                        changed = true;
                    }
                    return changed;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object var) {
        boolean variableSet = true;
        // Variable id 1 is the cell view model and 6 is the style. Any other id leaves the binding
        // untouched and returns false, and a value of the wrong type fails the cast with
        // ClassCastException before any bit is set.
        if (1 == variableId) {
            this.viewModel = (FlexArticleCellItem)var;
            synchronized(this) {
                // Bit 16 triggers every view-model mask on the next pass, including re-pointing
                // all four LiveData registrations at the new article context.
                this.mDirtyFlags |= 16L;
            }

            this.notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            this.style = (ArticleViewModelBase)var;
            synchronized(this) {
                // Bit 32 matches only masks 96 and 112, so the toolbars' data and the LiveData
                // registrations stay as they are.
                this.mDirtyFlags |= 32L;
            }

            this.notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A change marked after this point is
            // kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Reads the fields once so the whole pass works with one view model and one style.
        FlexArticleCellItem viewModel = this.viewModel;
        ArticleViewModelBase style = this.style;
        Boolean bookmarked;
        String title;
        SizedEmbed mediaItem;
        int commentCount;
        boolean liked;
        String description;
        int likesCount;
        boolean coverImageVisible;
        kotlin.Pair<List<ActionItem>, List<ActionItem>> bottomActions;
        String channelDateMonth;
        kotlin.Pair<List<ActionItem>, List<ActionItem>> actions;
        String channelDateDay;
        boolean headerActionsVisible;
        ArticleItemBinding.ClickHandler clickHandler;
        boolean descriptionVisible;
        boolean titleVisible;
        boolean bottomActionsVisible;
        ArticleContext articleContext;
        // 127 covers bits 1 to 64, so this block is skipped only when nothing changed. Every value
        // that is not computed falls back to null, false or 0.
        if ((dirtyFlags & 127L) != 0L) {
            // 80 is bits 16 and 64: the view model was replaced or everything was invalidated.
            long viewModelDirty = dirtyFlags & 80L;
            // With a null view model the click handler stays null and every visibility flag stays
            // false.
            if (viewModelDirty != 0L && viewModel != null) {
                clickHandler = this.mCellItemOnClickAndroidViewViewOnClickListener;
                if (clickHandler == null) {
                    clickHandler = new ArticleItemBinding.ClickHandler();
                    this.mCellItemOnClickAndroidViewViewOnClickListener = clickHandler;
                }

                clickHandler.viewModel = viewModel;
                String dayFormat;
                // Uses the style's LARGE_DATE_DAY_FORMAT pattern when it is present, otherwise
                // "dd". A creation date on the 5th of a month gives "05". Locale.getDefault()
                // decides the output language.
                channelDateDay = (new SimpleDateFormat((dayFormat = viewModel.getFlexStyle().getString(StyleKey.LARGE_DATE_DAY_FORMAT)) == null ? "dd" : dayFormat,
                        Locale.getDefault())).format(viewModel.getArticle().getCdate());
                headerActionsVisible = viewModel.hasVisibleHeaderActions();
                bottomActionsVisible = viewModel.hasVisibleBottomActions();
                String monthFormat;
                // The month works the same way with "MMM" as the fallback, so the 5th of March
                // prints "Mar" under an English default locale.
                channelDateMonth = (new SimpleDateFormat((monthFormat = viewModel.getFlexStyle().getString(StyleKey.LARGE_DATE_MONTH_FORMAT)) == null ? "MMM" : monthFormat,
                        Locale.getDefault())).format(viewModel.getArticle().getCdate());
                titleVisible = viewModel.hasTitle();
                descriptionVisible = viewModel.hasDescription();
                bottomActions = viewModel.getBottomActions();
                actions = viewModel.getActions();
            } else {
                channelDateMonth = null;
                titleVisible = false;
                channelDateDay = null;
                headerActionsVisible = false;
                clickHandler = null;
                bottomActionsVisible = false;
                descriptionVisible = false;
                bottomActions = null;
                actions = null;
            }

            // 112 is bits 16, 32 and 64. Title, description and media are read again when either
            // the view model or the style changes, because the style's case and cover-mode
            // settings are applied to them together further down.
            if ((dirtyFlags & 112L) != 0L) {
                if (viewModel != null) {
                    description = viewModel.getDescription();
                    title = viewModel.getTitle();
                    mediaItem = viewModel.getMediaItem();
                } else {
                    description = null;
                    title = null;
                    mediaItem = null;
                }

                // The cover counts as visible only when a media item exists and a view-model bit
                // is set. When only the style changed this is false, but the value is applied only
                // under mask 80, so it never affects the cover in that case.
                coverImageVisible = viewModelDirty != 0L && mediaItem != null;
            } else {
                coverImageVisible = false;
                description = null;
                title = null;
                mediaItem = null;
            }

            // 95 is every bit except the style bit 32: any of the four LiveData values, the view
            // model or invalidateAll.
            if ((dirtyFlags & 95L) != 0L) {
                if (viewModel != null) {
                    articleContext = viewModel.articleContext;
                } else {
                    articleContext = null;
                }

                // 84 is the bookmarked LiveData (4) plus 16 and 64.
                if ((dirtyFlags & 84L) != 0L) {
                    BookmarksConfiguration bookmarksConfiguration;
                    if (articleContext != null) {
                        bookmarksConfiguration = articleContext.getBookmarksConfiguration();
                    } else {
                        bookmarksConfiguration = null;
                    }

                    LiveData<Boolean> bookmarkedData;
                    if (bookmarksConfiguration != null) {
                        bookmarkedData = bookmarksConfiguration.bookmarked;
                    } else {
                        bookmarkedData = null;
                    }

                    // Points slot 2 at the current bookmarked LiveData, and a null value stops
                    // observing. Later value changes come back through onFieldChange as bit 4.
                    // Registering before reading keeps the observed object and the shown value in
                    // step.
                    this.updateLiveDataRegistration(2, bookmarkedData);
                    if (bookmarkedData != null) {
                        // Stays a nullable Boolean and is passed to setBookmarked unchanged,
                        // unlike liked, which is unboxed.
                        bookmarked = bookmarkedData.getValue();
                    } else {
                        bookmarked = null;
                    }
                } else {
                    bookmarked = null;
                }

                // 81 is the liked LiveData (1) plus 16 and 64.
                if ((dirtyFlags & 81L) != 0L) {
                    LiveData likedData;
                    if (articleContext != null) {
                        likedData = articleContext.getLikedLive();
                    } else {
                        likedData = null;
                    }

                    this.updateLiveDataRegistration(0, likedData);
                    // safeUnbox turns a missing LiveData or a null value into false.
                    liked = ViewDataBinding.safeUnbox(likedData != null ? (Boolean)likedData.getValue() : null);
                } else {
                    liked = false;
                }

                // 82 is the comment count (2) plus 16 and 64. A missing LiveData or null count
                // becomes 0.
                if ((dirtyFlags & 82L) != 0L) {
                    LiveData<Integer> commentCountData;
                    if (articleContext != null) {
                        commentCountData = articleContext.commentCount;
                    } else {
                        commentCountData = null;
                    }

                    this.updateLiveDataRegistration(1, commentCountData);
                    commentCount = ViewDataBinding.safeUnbox(commentCountData != null ? commentCountData.getValue() : null);
                } else {
                    commentCount = 0;
                }

                // 88 is the likes count (8) plus 16 and 64. A missing LiveData or null count
                // becomes 0.
                if ((dirtyFlags & 88L) != 0L) {
                    LiveData likesCountData;
                    if (articleContext != null) {
                        likesCountData = articleContext.getLikesCountLive();
                    } else {
                        likesCountData = null;
                    }

                    this.updateLiveDataRegistration(3, likesCountData);
                    likesCount = ViewDataBinding.safeUnbox(likesCountData != null ? (Integer)likesCountData.getValue() : null);
                } else {
                    likesCount = 0;
                }
            } else {
                likesCount = 0;
                liked = false;
                articleContext = null;
                bookmarked = null;
                commentCount = 0;
            }
        } else {
            likesCount = 0;
            channelDateMonth = null;
            titleVisible = false;
            actions = null;
            coverImageVisible = false;
            channelDateDay = null;
            headerActionsVisible = false;
            articleContext = null;
            bottomActions = null;
            clickHandler = null;
            descriptionVisible = false;
            bottomActionsVisible = false;
            description = null;
            liked = false;
            bookmarked = null;
            title = null;
            mediaItem = null;
            commentCount = 0;
        }

        // Style values are computed when the view model, the style or the invalidate bit is set,
        // not only on a style change, because the footer divider below combines style and
        // view-model data.
        long styleOrTextDirty = dirtyFlags & 112L;
        // Starts at 0 because not every branch below assigns it.
        float paddingTop = 0.0F;
        boolean footerDividerEnabled;
        int coverImageMode;
        int iconTintColor;
        boolean showLargeDate;
        boolean titleLowerCase;
        boolean descriptionLowerCase;
        boolean titleUpperCase;
        boolean descriptionUpperCase;
        FontSpec bodyFont;
        float paddingLeft;
        int elevation;
        FontSpec monthFont;
        FontSpec titleFont;
        float paddingRight;
        int backgroundColor;
        FontSpec dayFont;
        float paddingBottom;
        if (styleOrTextDirty != 0L) {
            if (style != null) {
                titleLowerCase = style.isTitleLowerCase();
                descriptionLowerCase = style.isDescriptionLowerCase();
                footerDividerEnabled = style.isFooterDividerEnabled();
                coverImageMode = style.getCoverImageMode();
                titleUpperCase = style.isTitleUpperCase();
                descriptionUpperCase = style.isDescriptionUpperCase();
            } else {
                titleLowerCase = false;
                descriptionLowerCase = false;
                footerDividerEnabled = false;
                coverImageMode = 0;
                titleUpperCase = false;
                descriptionUpperCase = false;
            }

            // Bit 1024 records an enabled footer divider for later in this pass and 512 a disabled
            // one.
            if (styleOrTextDirty != 0L) {
                if (footerDividerEnabled) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // 96 is the style bit (32) or invalidateAll (64). Fonts, colors, spacing, the shadow
            // and the large-date setting come only from the style.
            long styleDirty = dirtyFlags & 96L;
            if (styleDirty != 0L) {
                Spacing spacing;
                boolean shadowEnabled;
                if (style != null) {
                    // The month text uses DATE_FONT and the day text uses TITLE_FONT, both colored
                    // with DATE_TEXT_COLOR.
                    monthFont = style.getFont(StyleKey.DATE_FONT, StyleKey.DATE_TEXT_COLOR);
                    dayFont = style.getFont(StyleKey.TITLE_FONT, StyleKey.DATE_TEXT_COLOR);
                    spacing = style.getSpacing();
                    shadowEnabled = style.isShadowEnabled();
                    iconTintColor = style.getIconTintColor();
                    titleFont = style.getTitleFont();
                    backgroundColor = style.getBackgroundColor();
                    bodyFont = style.getBodyFont();
                    // A missing SHOW_LARGE_DATE entry counts as false.
                    Boolean showLargeDateValue = style.getBoolean(StyleKey.SHOW_LARGE_DATE);
                    if (showLargeDateValue != null) {
                        showLargeDate = showLargeDateValue;
                    } else {
                        showLargeDate = false;
                    }
                } else {
                    showLargeDate = false;
                    spacing = null;
                    monthFont = null;
                    shadowEnabled = false;
                    iconTintColor = 0;
                    titleFont = null;
                    backgroundColor = 0;
                    bodyFont = null;
                    dayFont = null;
                }

                if (styleDirty != 0L) {
                    // 256 marks the shadow as on and 128 as off; like 512 and 1024, these exist
                    // only in the local copy.
                    dirtyFlags |= shadowEnabled ? 256L : 128L;
                }

                // Without spacing, the left, right and bottom paddings are 0 and paddingTop keeps
                // the 0 it was declared with.
                if (spacing != null) {
                    paddingLeft = spacing.paddingFor(DimensionKey.CELL_PADDING_LEFT);
                    paddingTop = spacing.paddingFor(DimensionKey.CELL_PADDING_TOP);
                    paddingRight = spacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT);
                    paddingBottom = spacing.paddingFor(DimensionKey.CELL_PADDING_BOTTOM);
                } else {
                    paddingBottom = 0.0F;
                    paddingRight = 0.0F;
                    paddingLeft = 0.0F;
                }

                // Elevation is 6 with a shadow and 0 without it. View.setElevation takes pixels,
                // so this is 6 px at any screen density.
                elevation = shadowEnabled ? 6 : 0;
            } else {
                paddingTop = 0.0F;
                showLargeDate = false;
                elevation = 0;
                backgroundColor = 0;
                bodyFont = null;
                dayFont = null;
                iconTintColor = 0;
                paddingLeft = 0.0F;
                paddingRight = 0.0F;
                titleFont = null;
                monthFont = null;
                paddingBottom = 0.0F;
            }
        } else {
            paddingLeft = 0.0F;
            paddingRight = 0.0F;
            paddingTop = 0.0F;
            showLargeDate = false;
            titleFont = null;
            elevation = 0;
            monthFont = null;
            backgroundColor = 0;
            bodyFont = null;
            dayFont = null;
            footerDividerEnabled = false;
            coverImageMode = 0;
            iconTintColor = 0;
            titleLowerCase = false;
            descriptionLowerCase = false;
            titleUpperCase = false;
            descriptionUpperCase = false;
            paddingBottom = 0.0F;
        }

        // The footer divider follows the bottom actions only when the style enables it.
        if ((dirtyFlags & 1024L) != 0L && viewModel != null) {
            // Elsewhere bottomActionsVisible is computed only under mask 80. When only the style
            // changed (bits 32), it would still be false here. Reading it again keeps the divider
            // matching the bottom toolbar: an enabled divider with visible bottom actions still
            // shows.
            bottomActionsVisible = viewModel.hasVisibleBottomActions();
        }

        long textDirty = dirtyFlags & 112L;
        // The divider is visible only when a text bit is set, the style enables it and the bottom
        // actions are visible; any false gives false.
        boolean footerDividerVisible = textDirty != 0L ? footerDividerEnabled ? bottomActionsVisible : false : false;
        // The style block reads only style-derived values, so it runs on bit 32 or 64.
        if ((dirtyFlags & 96L) != 0L) {
            this.container.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.N(this.container, paddingLeft, paddingTop, paddingRight, paddingBottom);
            this.toolBar.setIconTintColor(iconTintColor);
            this.mboundView1.setStyle(style);
            this.mboundView1.setIconTintColor(iconTintColor);
            e.d.a.b.c.q.d.P(this.mboundView3, showLargeDate);
            e.d.a.b.c.q.d.n(this.mboundView4, monthFont);
            e.d.a.b.c.q.d.n(this.mboundView5, dayFont);
            e.d.a.b.c.q.d.P(this.mboundView6, showLargeDate);
            e.d.a.b.c.q.d.n(this.mboundView7, titleFont);
            e.d.a.b.c.q.d.n(this.mboundView8, bodyFont);
            // View.setElevation exists from API level 21, so older devices skip it.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.container.setElevation(elevation);
            }
        }

        // The view-model block applies the click handler, toolbar items, article context, date
        // strings and visibilities together on bit 16 or 64.
        if ((dirtyFlags & 80L) != 0L) {
            e.d.a.b.c.q.d.H(this.container, clickHandler);
            this.toolBar.setBarItems(bottomActions);
            this.toolBar.setArticleContext(articleContext);
            e.d.a.b.c.q.d.P(this.toolBar, bottomActionsVisible);
            this.mboundView1.setArticleContext(articleContext);
            this.mboundView1.setBarItems(actions);
            e.d.a.b.c.q.d.P(this.mboundView1, headerActionsVisible);
            w.b.k.o.o1(this.mboundView4, channelDateMonth);
            w.b.k.o.o1(this.mboundView5, channelDateDay);
            e.d.a.b.c.q.d.P(this.mboundView7, titleVisible);
            e.d.a.b.c.q.d.P(this.mboundView8, descriptionVisible);
            e.d.a.b.c.q.d.P(this.coverImage, coverImageVisible);
        }

        // Each LiveData-driven toolbar setter runs on its own bit plus 16 and 64, so a likes-count
        // update alone calls only setNumberOfLikes.
        if ((dirtyFlags & 88L) != 0L) {
            this.toolBar.setNumberOfLikes(likesCount);
        }

        if ((dirtyFlags & 81L) != 0L) {
            this.toolBar.setLiked(liked);
        }

        if ((dirtyFlags & 82L) != 0L) {
            this.toolBar.setNumberOfComments(commentCount);
        }

        if ((dirtyFlags & 84L) != 0L) {
            this.toolBar.setBookmarked(bookmarked);
        }

        // Title, description, divider and cover are set whenever the view model or the style
        // changed, which combines the content with the style's case flags and cover mode.
        if (textDirty != 0L) {
            e.d.a.b.c.q.d.R(this.mboundView7, title, titleUpperCase, titleLowerCase);
            e.d.a.b.c.q.d.R(this.mboundView8, description, descriptionUpperCase, descriptionLowerCase);
            e.d.a.b.c.q.d.P(this.mboundView9, footerDividerVisible);
            e.d.a.b.c.q.d.v(this.coverImage, mediaItem, coverImageMode, null);
        }
    }

    /**
     * Forwards container clicks to the view model assigned by the last bind. The container
     * receives this handler only when that view model was non-null.
     */
    public static class ClickHandler implements View.OnClickListener {
        public FlexArticleCellItem viewModel;

        @Override
        public void onClick(final View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
