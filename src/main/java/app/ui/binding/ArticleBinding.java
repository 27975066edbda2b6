/*
 * Binds one article cell: it copies a post item (the viewModel variable) and a style state
 * (articleState) into the author, date and body text, the avatar, the media embed, a menu button,
 * two toolbars, a divider and the content layout. setVariable and onFieldChange record what
 * changed as bits in dirtyFlags. executeBindings later takes and clears those bits under the
 * object lock, then reads and applies only the values that the set bits select. Five observed
 * sources are registered as local fields 0 to 4, so a change in any one of them updates just its
 * own view: the busy field and the liked, comment count, bookmarked and like count LiveData. The
 * two nested click listeners are kept in fields and handed the current item on each bind.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.cell.ArticleMenuClickListener;
import app.article.cell.FlexReporterPostCellItem;
import app.article.cell.model.EditArticleCellViewModel;
import app.article.action.ActionItem;
import app.article.context.BookmarksConfiguration;
import app.article.detail.ArticleContext;
import common.binding.BindingAdapters;
import app.i18n.StringKey;
import app.article.video.SizedEmbed;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;
import app.theme.Spacing;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CircularImageView;
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;
import kotlin.Pair;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public class ArticleBinding extends ArticleToolbarBinding2 {

    /**
     * Maps the view ids of the three layouts that carry no bound values to slots 10, 11 and 12 of
     * the array mapBindings fills, so the private constructor can cast them from those slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // listeners
    public ArticleClickListener clickListener;
    /**
     * Created on the first bind of a non-null item and kept afterwards; executeBindings overwrites
     * its article each time, so a menu tap acts on the item bound last.
     */
    public ArticleMenuListener menuListener;
    /**
     * Bit layout: 0x1 to 0x10 are the observed fields with local ids 0 to 4, 0x20 is the item,
     * 0x40 the state and 0x80 everything. Bits 0x100 to 0x8000 only ever appear on the local copy
     * inside executeBindings, where they record the shadow, divider, own-post and busy outcomes.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.constraintLayout2, 12);
    }

    /**
     * Collects the 13 views of the inflated layout into one array, finding the three plain layouts
     * through sViewsWithIds, and hands the array to the private constructor.
     */
    public ArticleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and passes the views to the superclass in its parameter
     * order, together with 5, the number of observed local fields that onFieldChange handles as
     * ids 0 to 4.
     */
    private ArticleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 5, (TextView) bindings[3], (TextView) bindings[7], (ArticleToolBarView) bindings[1], (CircularImageView) bindings[2],
                (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[12], (TextView) bindings[4], (ImageView) bindings[5],
                (ArticleToolBarView) bindings[9], (LinearLayout) bindings[11], (ImageView) bindings[6], (LinearLayout) bindings[0],
                (View) bindings[8]);
        // Clears the tags that mapBindings used to locate these ten views.
        this.authorText.setTag(null);
        this.bodyText.setTag(null);
        this.topToolBar.setTag(null);
        this.avatarImage.setTag(null);
        this.dateText.setTag(null);
        this.menuButton.setTag(null);
        this.bottomToolBar.setTag(null);
        this.mediaImage.setTag(null);
        this.contentLayout.setTag(null);
        this.divider.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x80 and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Copies dirtyFlags to a local and zeroes the field inside the lock, so a change that arrives
     * during the pass sets fresh bits for a later pass instead of being lost. Each value is read
     * only when a mask covering its source, the item (0x20) or all (0x80) is set. Otherwise the
     * local keeps a null, false or zero default, and that default is never applied, because the
     * view update that uses it is guarded by the same mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Takes the item and the state once; every value below comes from these two locals.
        FlexReporterPostCellItem article = this.viewModel;
        EditArticleCellViewModel articleState = this.articleState;
        float articleStatePaddingLeft = 0.0F;
        boolean articleBottomToolBarVisible;
        ArticleMenuListener articleOnMenuClick;
        String articleAuthorName;
        boolean articleTextVisible;
        SizedEmbed articleImage;
        Boolean articleBookmarked;
        ArticleContext articleContext;
        Pair<List<ActionItem>, List<ActionItem>> articleTopBarItems;
        String articleText;
        float contentAlpha;
        int menuButtonVisibility;
        Pair<List<ActionItem>, List<ActionItem>> articleBottomBarItems;
        String articleAvatarUrl;
        boolean articleHasImage;
        int articleCommentCount;
        boolean articleTopToolBarVisible;
        boolean articleLiked;
        String articleDate;
        int articleLikeCount;
        ArticleClickListener articleOnClick;
        // 0xff covers the five observed bits and the three variable bits; when none is set, the
        // final else branch of this block leaves every item-derived local at its default.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xe0 means item, state or all: the text, avatar URL and embed are read under this
            // mask because they are applied together with state values (text case, placeholder,
            // corner radius).
            if ((dirtyFlags & 0xe0L) != 0L) {
                if (article != null) {
                    articleAvatarUrl = article.authorAvatarUrl;
                    articleText = article.getText();
                    articleImage = article.getImage();
                } else {
                    articleAvatarUrl = null;
                    articleText = null;
                    articleImage = null;
                }
                // The media view's visibility is only applied under item-or-all (0xa0), so it is
                // worked out only then; a null embed hides the media view.
                if ((dirtyFlags & 0xa0L) != 0L && articleImage != null) {
                    articleHasImage = true;
                } else {
                    articleHasImage = false;
                }
            } else {
                articleHasImage = false;
                articleAvatarUrl = null;
                articleText = null;
                articleImage = null;
            }
            // 0xa1 adds the busy field (0x1) to item-or-all. For example, when only isBusy flips,
            // dirtyFlags is 0x1, so the alpha is recomputed here and applied at the end while the
            // article and state sections are skipped.
            long busyFlags = dirtyFlags & 0xa1L;
            if (busyFlags != 0L) {
                ObservableField<Boolean> articleIsBusy;
                if (article != null) {
                    articleIsBusy = article.isBusy;
                } else {
                    articleIsBusy = null;
                }
                // Registers the busy field as local field 0, replacing the field of any previously
                // bound item, so its later changes reach onFieldChange with id 0; a null item
                // leaves nothing registered there.
                updateRegistration(0, articleIsBusy);
                // safeUnbox turns a missing field or a null value into false, so an unset busy
                // field counts as not busy.
                boolean busy = ViewDataBinding.safeUnbox(articleIsBusy != null ? articleIsBusy.get() : null);
                if (busyFlags != 0L) {
                    // 0x8000 and 0x4000 mark the busy outcome on the local copy only; the field
                    // was already zeroed, so these bits never carry into the next pass.
                    dirtyFlags |= busy ? 0x8000L : 0x4000L;
                }
                if (busy) {
                    // A busy item dims the content layout to half opacity; the value is set on the
                    // view at the end, under the same 0xa1 mask.
                    contentAlpha = 0.5F;
                } else {
                    contentAlpha = 1.0F;
                }
            } else {
                contentAlpha = 0.0F;
            }
            // Listeners, toolbar visibility, date, author, text visibility and bar items depend on
            // the item alone, so they are read only for item-or-all (0xa0), the mask that also
            // guards their view updates.
            long articleFlags = dirtyFlags & 0xa0L;
            if (articleFlags != 0L) {
                boolean articleOwnPost;
                if (article != null) {
                    // the listener instances are reused between bindings
                    articleOnClick = clickListener;
                    if (articleOnClick == null) {
                        articleOnClick = new ArticleClickListener();
                        clickListener = articleOnClick;
                    }
                    // Points the kept listener at the item bound now, so a click after a rebind
                    // reaches the newly bound item.
                    articleOnClick.value = article;
                    articleTopToolBarVisible = article.isTopToolBarVisible();
                    articleDate = article.getDate();
                    articleBottomToolBarVisible = article.isBottomToolBarVisible();
                    articleOnMenuClick = menuListener;
                    if (articleOnMenuClick == null) {
                        articleOnMenuClick = new ArticleMenuListener();
                        menuListener = articleOnMenuClick;
                    }
                    articleOnMenuClick.article = article;
                    articleAuthorName = article.authorName;
                    articleTextVisible = article.isTextVisible();
                    articleBottomBarItems = article.getBottomBarItems();
                    articleTopBarItems = article.getTopBarItems();
                    articleOwnPost = article.ownPost;
                } else {
                    // With a null item, null listeners are passed to the views, both toolbars and
                    // the body text are hidden, and the menu button becomes GONE because ownPost
                    // counts as false.
                    articleOnMenuClick = null;
                    articleAuthorName = null;
                    articleOnClick = null;
                    articleOwnPost = false;
                    articleTopToolBarVisible = false;
                    articleDate = null;
                    articleBottomToolBarVisible = false;
                    articleTextVisible = false;
                    articleBottomBarItems = null;
                    articleTopBarItems = null;
                }
                if (articleFlags != 0L) {
                    // 0x2000 or 0x1000 marks the own-post outcome on the local copy only.
                    dirtyFlags |= articleOwnPost ? 0x2000L : 0x1000L;
                }
                // The menu button, and with it the edit and delete popup, is VISIBLE only when
                // ownPost is true; otherwise it is GONE.
                if (articleOwnPost) {
                    menuButtonVisibility = View.VISIBLE;
                } else {
                    menuButtonVisibility = View.GONE;
                }
            } else {
                // 0 equals View.VISIBLE, but it is never applied on this path, because the 0xa0
                // guard on the view updates is off.
                menuButtonVisibility = 0;
                articleOnMenuClick = null;
                articleAuthorName = null;
                articleOnClick = null;
                articleTopToolBarVisible = false;
                articleDate = null;
                articleBottomToolBarVisible = false;
                articleTextVisible = false;
                articleBottomBarItems = null;
                articleTopBarItems = null;
            }
            // 0xbe is the four LiveData bits (0x2 to 0x10) plus item and all. The article context
            // is read once, and each LiveData section below checks its own bit. For example, a new
            // comment count sets 0x4: only the 0xa4 section runs, and at the end only
            // setNumberOfComments is called.
            if ((dirtyFlags & 0xbeL) != 0L) {
                if (article != null) {
                    articleContext = article.articleContext;
                } else {
                    articleContext = null;
                }
                if ((dirtyFlags & 0xa8L) != 0L) {
                    BookmarksConfiguration articleContextBookmarks;
                    if (articleContext != null) {
                        articleContextBookmarks = articleContext.getBookmarks();
                    } else {
                        articleContextBookmarks = null;
                    }
                    LiveData<Boolean> bookmarkedData;
                    if (articleContextBookmarks != null) {
                        bookmarkedData = articleContextBookmarks.bookmarked;
                    } else {
                        bookmarkedData = null;
                    }
                    // Registers the bookmarked LiveData as local field 3, swapping out the one
                    // from an earlier item, so only the current context's changes set 0x8.
                    updateLiveDataRegistration(3, bookmarkedData);
                    if (bookmarkedData != null) {
                        // The Boolean is kept as is, so a null value reaches setBookmarked
                        // unchanged, unlike liked and the two counts, which safeUnbox turns into
                        // false and 0.
                        articleBookmarked = bookmarkedData.getValue();
                    } else {
                        articleBookmarked = null;
                    }
                } else {
                    articleBookmarked = null;
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    LiveData likedData;
                    if (articleContext != null) {
                        likedData = articleContext.getLiked();
                    } else {
                        likedData = null;
                    }
                    // Local field 1; a missing LiveData or an unset value unboxes to false.
                    updateLiveDataRegistration(1, likedData);
                    articleLiked = ViewDataBinding.safeUnbox(likedData != null ? (Boolean) likedData.getValue() : null);
                } else {
                    articleLiked = false;
                }
                if ((dirtyFlags & 0xa4L) != 0L) {
                    LiveData<Integer> commentCountData;
                    if (articleContext != null) {
                        commentCountData = articleContext.commentCount;
                    } else {
                        commentCountData = null;
                    }
                    // Local field 2; a missing LiveData or an unset count becomes 0.
                    updateLiveDataRegistration(2, commentCountData);
                    articleCommentCount = ViewDataBinding.safeUnbox(commentCountData != null ? commentCountData.getValue() : null);
                } else {
                    articleCommentCount = 0;
                }
                if ((dirtyFlags & 0xb0L) != 0L) {
                    LiveData likeCountData;
                    if (articleContext != null) {
                        likeCountData = articleContext.getLikeCount();
                    } else {
                        likeCountData = null;
                    }
                    // Local field 4; like count, with 0 when the LiveData or its value is missing.
                    updateLiveDataRegistration(4, likeCountData);
                    articleLikeCount = ViewDataBinding.safeUnbox(likeCountData != null ? (Integer) likeCountData.getValue() : null);
                } else {
                    articleLikeCount = 0;
                }
            } else {
                articleContext = null;
                articleLiked = false;
                articleLikeCount = 0;
                articleBookmarked = null;
                articleCommentCount = 0;
            }
        } else {
            contentAlpha = 0.0F;
            articleDate = null;
            articleTopToolBarVisible = false;
            articleHasImage = false;
            menuButtonVisibility = 0;
            articleBottomBarItems = null;
            articleOnMenuClick = null;
            articleAuthorName = null;
            articleOnClick = null;
            articleContext = null;
            articleTopBarItems = null;
            articleTextVisible = false;
            articleBookmarked = null;
            articleCommentCount = 0;
            articleLiked = false;
            articleLikeCount = 0;
            articleBottomToolBarVisible = false;
            articleImage = null;
            articleAvatarUrl = null;
            articleText = null;
        }
        // 0xe0 selects the state values that are applied together with the item's text and image:
        // text case, avatar placeholder, embed corner radius and divider visibility.
        long stateFlags = dirtyFlags & 0xe0L;
        LocalImageResource articleStateAvatarPlaceholder;
        int articleStateIconTintColor;
        boolean articleStateTextLowercase;
        boolean articleStateTextUppercase;
        IconName articleStateMenuIcon;
        int articleStateDividerColor;
        int articleStateBackgroundColor;
        FontSpec articleStateDateFont;
        boolean articleStateDividerVisible;
        int articleStateCornerRadius;
        float articleStatePaddingRight;
        int articleStateMenuIconColor;
        float articleStatePaddingTop;
        int contentElevation;
        FontSpec articleStateAuthorFont;
        float articleStatePaddingBottom;
        FontSpec articleStateTextFont;
        if (stateFlags != 0L) {
            if (articleState != null) {
                articleStateTextLowercase = articleState.isTextLowercase();
                articleStateDividerVisible = articleState.isDividerVisible();
                articleStateCornerRadius = articleState.getCornerRadius();
                articleStateAvatarPlaceholder = articleState.getAvatarPlaceholder();
                articleStateTextUppercase = articleState.isTextUppercase();
            } else {
                articleStateTextLowercase = false;
                articleStateDividerVisible = false;
                articleStateCornerRadius = 0;
                articleStateAvatarPlaceholder = null;
                articleStateTextUppercase = false;
            }
            if (stateFlags != 0L) {
                // 0x800 records on the local copy that the state allows a divider; the toolbar
                // check after this block uses it to decide whether to read the item again.
                if (articleStateDividerVisible) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Colors, fonts, icon, padding and shadow change only with the state or all (0xc0), so
            // an item change alone leaves the styling untouched.
            long styleFlags = dirtyFlags & 0xc0L;
            if (styleFlags != 0L) {
                Spacing articleStatePadding;
                boolean articleStateShadowEnabled;
                if (articleState != null) {
                    articleStatePadding = articleState.getPadding();
                    articleStateShadowEnabled = articleState.hasShadow();
                    articleStateIconTintColor = articleState.getIconTintColor();
                    articleStateMenuIconColor = articleState.menuIconColor;
                    articleStateDividerColor = articleState.getDividerColor();
                    articleStateMenuIcon = articleState.menuIcon;
                    articleStateBackgroundColor = articleState.getBackgroundColor();
                    articleStateTextFont = articleState.getTextFont();
                    articleStateDateFont = articleState.getDateFont();
                    articleStateAuthorFont = articleState.getAuthorFont();
                } else {
                    articleStatePadding = null;
                    articleStateMenuIconColor = 0;
                    articleStateMenuIcon = null;
                    articleStateAuthorFont = null;
                    articleStateShadowEnabled = false;
                    articleStateIconTintColor = 0;
                    articleStateDividerColor = 0;
                    articleStateBackgroundColor = 0;
                    articleStateTextFont = null;
                    articleStateDateFont = null;
                }
                if (styleFlags != 0L) {
                    dirtyFlags |= articleStateShadowEnabled ? 0x200L : 0x100L;
                }
                // Each side comes from the Spacing lookup by its DimensionKey; with a null
                // padding, top, right and bottom are set to 0, and left keeps the 0 it was
                // declared with.
                if (articleStatePadding != null) {
                    articleStatePaddingLeft = articleStatePadding.get(DimensionKey.CELL_PADDING_LEFT);
                    articleStatePaddingTop = articleStatePadding.get(DimensionKey.CELL_PADDING_TOP);
                    articleStatePaddingRight = articleStatePadding.get(DimensionKey.CELL_PADDING_RIGHT);
                    articleStatePaddingBottom = articleStatePadding.get(DimensionKey.CELL_PADDING_BOTTOM);
                } else {
                    articleStatePaddingBottom = 0.0F;
                    articleStatePaddingRight = 0.0F;
                    articleStatePaddingTop = 0.0F;
                }
                // A shadow maps to an elevation of 6 pixels, applied at the end on API 21 and
                // later; no shadow gives 0.
                contentElevation = articleStateShadowEnabled ? 6 : 0;
            } else {
                articleStatePaddingBottom = 0.0F;
                articleStateAuthorFont = null;
                articleStateTextFont = null;
                contentElevation = 0;
                articleStateMenuIcon = null;
                articleStateIconTintColor = 0;
                articleStateDividerColor = 0;
                articleStateBackgroundColor = 0;
                articleStateDateFont = null;
                articleStatePaddingLeft = 0.0F;
                articleStatePaddingRight = 0.0F;
                articleStateMenuIconColor = 0;
                articleStatePaddingTop = 0.0F;
            }
        } else {
            articleStatePaddingLeft = 0.0F;
            articleStatePaddingTop = 0.0F;
            articleStatePaddingRight = 0.0F;
            articleStatePaddingBottom = 0.0F;
            articleStateAuthorFont = null;
            articleStateTextFont = null;
            articleStateMenuIconColor = 0;
            contentElevation = 0;
            articleStateAvatarPlaceholder = null;
            articleStateDividerVisible = false;
            articleStateCornerRadius = 0;
            articleStateMenuIcon = null;
            articleStateIconTintColor = 0;
            articleStateTextLowercase = false;
            articleStateTextUppercase = false;
            articleStateDividerColor = 0;
            articleStateBackgroundColor = 0;
            articleStateDateFont = null;
        }
        // the bottom toolbar visibility is re-read when the divider can be shown
        boolean bottomToolBarVisible = (dirtyFlags & 0x800L) != 0L && article != null ? article.isBottomToolBarVisible() : articleBottomToolBarVisible;
        // When only the state changed (0x40), articleBottomToolBarVisible was never read and is
        // still false, so the item is asked directly. For example, a state with the divider
        // enabled and an item whose bottom bar is visible gives bottomToolBarVisible true and
        // dividerShown true.
        long bindFlags = dirtyFlags & 0xe0L;
        // The divider shows only when the state enables it and the bottom toolbar is visible;
        // outside 0xe0 this stays false, but it is then not applied either.
        boolean dividerShown = bindFlags != 0L ? articleStateDividerVisible ? bottomToolBarVisible : false : false;
        // Item-driven updates; the bottom toolbar's visibility here uses the value checked just
        // above.
        if ((dirtyFlags & 0xa0L) != 0L) {
            TextViewBindingAdapter.setText(this.authorText, articleAuthorName);
            BindingAdapters.setVisible(this.bodyText, articleTextVisible);
            this.topToolBar.setArticleContext(articleContext);
            this.topToolBar.setBarItems(articleTopBarItems);
            BindingAdapters.setVisible(this.topToolBar, articleTopToolBarVisible);
            TextViewBindingAdapter.setText(this.dateText, articleDate);
            BindingAdapters.setOnClick(this.menuButton, articleOnMenuClick);
            this.menuButton.setVisibility(menuButtonVisibility);
            this.bottomToolBar.setBarItems(articleBottomBarItems);
            this.bottomToolBar.setArticleContext(articleContext);
            BindingAdapters.setVisible(this.bottomToolBar, bottomToolBarVisible);
            BindingAdapters.setVisible(this.mediaImage, articleHasImage);
            BindingAdapters.setOnClick(this.contentLayout, articleOnClick);
        }
        // A new ColorDrawable is built on each state bind; an unset color of 0 gives a transparent
        // background.
        if ((dirtyFlags & 0xc0L) != 0L) {
            BindingAdapters.setFont(this.authorText, articleStateAuthorFont);
            BindingAdapters.setFont(this.bodyText, articleStateTextFont);
            this.topToolBar.setIconTintColor(articleStateIconTintColor);
            BindingAdapters.setFont(this.dateText, articleStateDateFont);
            BindingAdapters.setIcon(this.menuButton, articleStateMenuIcon, articleStateMenuIconColor);
            this.bottomToolBar.setIconTintColor(articleStateIconTintColor);
            this.contentLayout.setBackground(new ColorDrawable(articleStateBackgroundColor));
            BindingAdapters.setPadding(this.contentLayout, articleStatePaddingLeft, articleStatePaddingTop, articleStatePaddingRight, articleStatePaddingBottom);
            this.divider.setBackground(new ColorDrawable(articleStateDividerColor));
            // setElevation exists only from API 21, so older devices show no shadow.
            if (getBuildSdkInt() >= 21) {
                this.contentLayout.setElevation(contentElevation);
            }
        }
        // Each of these calls mixes an item value with a state setting, so they run when either
        // one changed.
        if (bindFlags != 0L) {
            BindingAdapters.setTextWithCase(this.bodyText, articleText, articleStateTextUppercase, articleStateTextLowercase);
            BindingAdapters.loadImage(this.avatarImage, articleAvatarUrl, articleStateAvatarPlaceholder, null, null, null);
            BindingAdapters.setEmbed(this.mediaImage, articleImage, articleStateCornerRadius, null);
            BindingAdapters.setVisible(this.divider, dividerShown);
        }
        // Each counter goes to the bottom toolbar only when its own LiveData bit, the item or all
        // is set.
        if ((0xb0L & dirtyFlags) != 0L) {
            this.bottomToolBar.setNumberOfLikes(articleLikeCount);
        }
        if ((0xa2L & dirtyFlags) != 0L) {
            this.bottomToolBar.setLiked(articleLiked);
        }
        if ((0xa4L & dirtyFlags) != 0L) {
            this.bottomToolBar.setNumberOfComments(articleCommentCount);
        }
        if ((0xa8L & dirtyFlags) != 0L) {
            this.bottomToolBar.setBookmarked(articleBookmarked);
        }
        // setAlpha needs API 11; the alpha is 0.5 while busy and 1 otherwise.
        if ((dirtyFlags & 0xa1L) != 0L && getBuildSdkInt() >= 11) {
            this.contentLayout.setAlpha(contentAlpha);
        }
    }

    /**
     * Maps the observed local field ids 0 to 4 to the dirty bits 0x1, 0x2, 0x4, 0x8 and 0x10. It
     * returns true when a bit was set, which makes the binding schedule a rebind; an unknown id,
     * or a nonzero fieldId, returns false and leaves the flags alone.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // only a change of the whole observable (field id 0) marks the binding dirty
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            // Ids above 4 are never registered by executeBindings.
                            return false;
                        }
                        if (fieldId == 0) {
                            synchronized (this) {
                                dirtyFlags |= 0x10L;
                                changed = true;
                            }
                        }
                        return changed;
                    }
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Id 1 takes the article item and id 6 the style state. Each sets its dirty bit, notifies
     * listeners on this binding that the property changed, and schedules a rebind. Any other id
     * returns false, telling the caller that this layout has no such variable; a value of the
     * wrong type for id 1 or 6 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (FlexReporterPostCellItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            this.articleState = (EditArticleCellViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any bit still set, including the 0x80 from invalidateAll, means executeBindings has work
     * left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs: every mask in executeBindings includes 0x80, so this bit alone
     * selects each section and any earlier bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Opens a popup anchored on the tapped view, with edit and delete entries whose titles come
     * from the article context's string config, and hands the item and view to
     * ArticleMenuClickListener for the choice. article is set in executeBindings before the button
     * gets this listener; a null context throws NullPointerException.
     */
    public static class ArticleMenuListener implements View.OnClickListener {
        public FlexReporterPostCellItem article;

        @Override
        public void onClick(View view) {
            FlexReporterPostCellItem article = this.article;
            PopupMenu menu = new PopupMenu(view.getContext(), view);
            menu.getMenu().add(0, 0, 0, article.articleContext.getConfig().get(StringKey.SOCIAL_WALL_EDIT_DIALOG_EDIT));
            menu.getMenu().add(0, 0, 1, article.articleContext.getConfig().get(StringKey.SOCIAL_WALL_EDIT_DIALOG_DELETE));
            menu.setOnMenuItemClickListener(new ArticleMenuClickListener(article, view));
            menu.show();
        }
    }

    /**
     * Forwards clicks on the content layout to the bound item's own onClick; value holds the item
     * from the last bind with a non-null item.
     */
    public static class ArticleClickListener implements View.OnClickListener {
        public FlexReporterPostCellItem value;

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }
}
