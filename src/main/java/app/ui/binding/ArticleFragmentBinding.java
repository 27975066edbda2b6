/*
 * Drives the article screen from an ArticleToolbar view model: the web view's HTML, context and
 * scroll position, the article toolbar's colors, items and counters, the included consent_item
 * binding and the swipe-to-refresh layout. Seven observed fields, from the view model, its article
 * context and the bookmarks configuration, each map to one bit of mDirtyFlags. executeBindings
 * reads and applies only the groups whose masks overlap the set bits. Plain fields of the view
 * model are re-read only when the view model is replaced or everything is invalidated. The
 * included binding shares this binding's invalidation, pending state and lifecycle owner, and a
 * pull gesture comes back through onRefresh.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CustomSwipeRefreshLayout;
import com.renmetix.androidcore.content.article.ArticleWebView;
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

import java.util.List;

import app.article.ArticleDetailPage;
import app.article.ArticleToolbar;
import app.article.RefreshTask;
import app.article.ToggleItem;
import app.article.action.ActionItem;
import app.article.context.BookmarksConfiguration;
import app.article.detail.ArticleContext;
import e.a.a.listeners.SwipeRefreshRelay;
import app.observe.CoroutineScopes;
import app.theme.StyleKey;
import app.theme.ThemeBase;

/**
 * Binds the article page: web view, toolbar, the included consent item and pull-to-refresh.
 */
public class ArticleFragmentBinding extends ArticleDetailBinding3 implements SwipeRefreshRelay.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to swipeRefresh only when the invalidate-all
     * bit 0x100 is dirty, so a rebind caused by a data change does not attach it again.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    // one bit per observed field (0-6), then the article variable, then invalidate-all
    public long mDirtyFlags;

    static {
        // Five binding slots in all; the consent_item layout included under the root in slot 0
        // fills slot 4, and with no id-only views sViewsWithIds is null.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(
                0,
                new String[]{"consent_item"},
                new int[]{4},
                new int[]{R.layout.consent_item});
        sViewsWithIds = null;
    }

    public ArticleFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    private ArticleFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed fields, local ids 0 to 6; bindings is ordered root, swipe refresh, web view,
        // toolbar, included consent binding.
        super(
                bindingComponent,
                root,
                7,
                (ArticleWebView) bindings[2],
                (SwitchBinding) bindings[4],
                (ArticleToolBarView) bindings[3],
                (CustomSwipeRefreshLayout) bindings[1]);
        mDirtyFlags = -1L;
        this.webView.setTag(null);
        this.toolbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.refreshListener = new SwipeRefreshRelay(this, 1);
        // invalidateAll also invalidates the included binding, so both start fully dirty.
        invalidateAll();
    }

    @Override
    public final void onRefresh(int index) {
        ArticleToolbar viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // reload in the view model's scope
            a0.v.c.k.M(w.b.k.o.F0(viewModel), CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(kotlinx.coroutines.Dispatchers.INSTANCE)), null,
                    new RefreshTask(viewModel, null), 2, null);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock the change handlers share, so changes arriving
            // mid-pass land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer scrollPosition = null;
        int numberOfLikes = 0;
        boolean refreshing = false;
        String webContent = null;
        boolean articleVisible = false;
        ToggleItem toggleItem = null;
        int numberOfComments = 0;
        kotlin.Pair<List<ActionItem>, List<ActionItem>> toolbarItems = null;
        ArticleContext articleContext = null;
        Boolean bookmarked = null;
        boolean optInVisible = false;
        int toolbarColor = 0;
        boolean liked = false;
        int iconTintColor = 0;
        ArticleDetailPage articleDetail = null;
        int refreshColor = 0;
        ThemeBase theme = null;
        final ArticleToolbar article = this.viewModel;
        // 0x1fd is every bit except 0x2, the included binding's own change; that bit only leads to
        // the executeBindingsOn call at the end.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // 0x180 is the article variable plus invalidate-all, so these plain fields are only
            // re-read when the view model itself is replaced.
            if ((dirtyFlags & 0x180L) != 0) {
                if (article != null) {
                    // read article.settings
                    articleDetail = article.settings;
                    // read article.magazineDetail
                    theme = article.magazineDetail;
                    // read article.itemPair
                    toolbarItems = article.itemPair;
                    // the consent item is only built when the page has consent and an opt-in label
                    if (articleDetail.getConsent() != null
                            && articleDetail.getLabel(StyleKey.OPT_IN_LABEL) != null) {
                        // read new ToggleItem(article.context, article.settings)
                        toggleItem = new ToggleItem(article.context, article.settings);
                    }
                    // read article.toolbarVisible
                    articleVisible = article.toolbarVisible;
                    // read article.selectedIndex
                    scrollPosition = article.selectedIndex;
                }
                if (articleDetail != null) {
                    // read settings.getRefreshColor()
                    refreshColor = articleDetail.getRefreshColor();
                }
                // refreshColor, toolbarColor and iconTintColor stay 0 when the page or theme is
                // missing; the toolbar then receives new ColorDrawable(0), a fully transparent
                // color.
                if (theme != null) {
                    // read magazineDetail.getBarColor()
                    toolbarColor = theme.getBarColor();
                    // read magazineDetail.getIconColor()
                    iconTintColor = theme.getIconColor();
                }
                // optInVisible is true exactly when a ToggleItem was built above, and is what the
                // consent container is given.
                optInVisible = toggleItem != null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Boolean> visible = null;
                if (article != null) {
                    // read article.visibleLive
                    visible = article.visibleLive;
                }
                // LiveData is only observed once a lifecycle owner is set, which setLifecycleOwner
                // also forwards to the included binding; passing null here drops any earlier
                // registration for id 4.
                updateLiveDataRegistration(4, visible);
                // read ViewDataBinding.safeUnbox(article.visibleLive.getValue())
                refreshing = ViewDataBinding.safeUnbox(
                        visible != null ? visible.getValue() : null);
            }
            // 0x1ad is bits 0, 2, 3, 5, 7 and 8: each value under the article context plus the two
            // bits that can replace the context, so the context is fetched whenever one of its
            // four observed values is about to be re-read.
            if ((dirtyFlags & 0x1adL) != 0) {
                if (article != null) {
                    // read article.context
                    articleContext = article.context;
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<Integer> likes = null;
                    if (articleContext != null) {
                        // read articleContext.getLikesCount()
                        likes = articleContext.getLikesCount();
                    }
                    updateLiveDataRegistration(0, likes);
                    // read ViewDataBinding.safeUnbox(articleContext.getLikesCount().getValue())
                    numberOfLikes = ViewDataBinding.safeUnbox(
                            likes != null ? likes.getValue() : null);
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    LiveData<Integer> comments = null;
                    if (articleContext != null) {
                        // read articleContext.initialLikesCount
                        comments = articleContext.initialLikesCount;
                    }
                    updateLiveDataRegistration(2, comments);
                    // read ViewDataBinding.safeUnbox(articleContext.initialLikesCount.getValue())
                    numberOfComments = ViewDataBinding.safeUnbox(
                            comments != null ? comments.getValue() : null);
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    LiveData<Boolean> likeValue = null;
                    if (articleContext != null) {
                        // read articleContext.getLiked()
                        likeValue = articleContext.getLiked();
                    }
                    updateLiveDataRegistration(3, likeValue);
                    // read ViewDataBinding.safeUnbox(articleContext.getLiked().getValue())
                    liked = ViewDataBinding.safeUnbox(
                            likeValue != null ? likeValue.getValue() : null);
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    BookmarksConfiguration bookmarks = null;
                    if (articleContext != null) {
                        // read articleContext.getBookmarks()
                        bookmarks = articleContext.getBookmarks();
                    }
                    LiveData<Boolean> bookmarkLive = null;
                    if (bookmarks != null) {
                        // read articleContext.getBookmarks().bookmarked
                        bookmarkLive = bookmarks.bookmarked;
                    }
                    updateLiveDataRegistration(5, bookmarkLive);
                    // bookmarked stays a Boolean, so an unset value reaches setBookmarked as null
                    // rather than false.
                    if (bookmarkLive != null) {
                        // read articleContext.getBookmarks().bookmarked.getValue()
                        bookmarked = bookmarkLive.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<String> html = null;
                if (article != null) {
                    // read article.getStream()
                    html = article.getStream();
                }
                updateLiveDataRegistration(6, html);
                if (html != null) {
                    // read article.getStream().getValue()
                    webContent = html.getValue();
                }
            }
        }
        // The apply masks mirror the read masks, so each live value only touches its own setter;
        // for example, when the liked live data emits, bit 0x8 is set, 0x8 & 0x188 is nonzero so
        // setLiked runs, while 0x8 & 0x180 is 0 and the toolbar background, items and web view
        // context are left alone.
        if ((dirtyFlags & 0x180L) != 0) {
            this.webView.setArticleContext(articleContext);
            this.webView.setScrollPosition(scrollPosition);
            e.d.a.b.c.q.d.P(this.content.container, optInVisible);
            this.content.setToggleItem(toggleItem);
            this.content.setSettings(articleDetail);
            this.toolbar.setBackground(new ColorDrawable(toolbarColor));
            this.toolbar.setArticleContext(articleContext);
            this.toolbar.setBarItems(toolbarItems);
            this.toolbar.setIconTintColor(iconTintColor);
            e.d.a.b.c.q.d.P(this.toolbar, articleVisible);
            e.d.a.b.c.q.d.r(this.swipeRefresh, refreshColor);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.webView.setHtml(webContent);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.toolbar.setLiked(liked);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.toolbar.setNumberOfComments(numberOfComments);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.toolbar.setNumberOfLikes(numberOfLikes);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.toolbar.setBookmarked(bookmarked);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.swipeRefresh.setRefreshing(refreshing);
        }
        // Runs on every pass, so any pending change in the included binding, including one flagged
        // only by bit 0x2, is applied in the same pass.
        executeBindingsOn(content);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations in executeBindings; id 1 is the included consent binding
        // rather than a live value.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelArticleContextLikesCount((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeContent((SwitchBinding) object, fieldId);
            case 2:
                return onChangeViewModelArticleContextInitialLikesCount((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelArticleContextLiked((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelToolbarVisibleLive((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelArticleContextBookmarksConfigurationBookmarked((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelStream((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelArticleContextLikesCount(LiveData<Integer> ViewModelArticleContextLikesCount, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks a bit; other ids return false and
        // request nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeContent(SwitchBinding Content, int fieldId) {
        // Bit 0x2 keeps hasPendingBindings true but is outside every mask in executeBindings.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelArticleContextInitialLikesCount(LiveData<Integer> ViewModelArticleContextInitialLikesCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelArticleContextLiked(LiveData<Boolean> ViewModelArticleContextLiked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelToolbarVisibleLive(LiveData<Boolean> ViewModelToolbarVisibleLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelArticleContextBookmarksConfigurationBookmarked(LiveData<Boolean> ViewModelArticleContextBookmarksConfigurationBookmarked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelStream(androidx.lifecycle.MediatorLiveData ViewModelStream, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public void setArticle(ArticleToolbar Article) {
        // Sets 0x80 and schedules a rebind; the new view model's live values are registered on the
        // next executeBindings, where each id's earlier registration is replaced.
        this.viewModel = Article;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings runs it.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes its own LiveData, so it needs the same lifecycle owner.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the article view model; any other id is rejected with false.
        if (2 == variableId) {
            setArticle((ArticleToolbar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
