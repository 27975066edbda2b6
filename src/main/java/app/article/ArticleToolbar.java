/*
 * View model behind the article detail screen's bars and its rendered HTML. The constructor reads
 * the left and right bottom-bar actions from the page style, falling back to defaults when a side
 * is unset, and decides toolbar visibility. display publishes the top bar, adding a bookmark
 * button when allowed, toggles the login prompt and records lastUpdated. getStream lazily builds a
 * MediatorLiveData fed by the title, stored article and author name sources. The two observer
 * classes push a fresh renderHtml result into that same stream on each change.
 */
package app.article;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import app.core.CoreApplicationModel;
import app.article.action.ActionItem;
import app.article.action.ActionType;
import app.article.detail.ArticleContext;
import app.article.detail.ArticleDetailMapper;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.article.entity.Channel;
import app.article.model.SpecialChannelType;
import app.navbar.BarButton;
import app.navbar.NavigationBarConfig;
import app.observe.BaseViewModel;
import app.theme.CardStyle;
import app.theme.IconName;
import app.theme.StyleKey;
import app.observe.LiveDataUpdates;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArticleToolbar extends BaseViewModel {
    /**
     * Time of the most recent display call; null until display has run once.
     */
    public Date lastUpdated;
    public Integer selectedIndex;

    public final Lazy shareStream;
    /**
     * Boolean view of the app model's refreshing state, produced through ToBooleanMapper.
     */
    public final LiveData<Boolean> visibleLive;

    public final List<ActionItem> leftItems;
    public final List<ActionItem> rightItems;
    public final ArticleDetailPage settings;
    public final Pair<List<ActionItem>, List<ActionItem>> itemPair;

    public final ArticleContext context;
    public final boolean toolbarVisible;
    /**
     * Detail-magazine toolbar theme built for the same article context.
     */
    public final MagazineArticle magazineDetail;

    public ArticleToolbar(ArticleContext articleContext, ArticleDetailPage articleDetailPage) {
        this.context = articleContext;
        this.settings = articleDetailPage;
        LiveData<Boolean> visible = Transformations.map(articleContext.getAnalytics().getRefreshingState(), ToBooleanMapper.instance);
        this.visibleLive = visible;
        this.shareStream = LazyKt.lazy(new StreamSupplier());
        this.magazineDetail = new MagazineArticle(this.context);

        ArticleContext articleContext2 = this.context;
        ArticleDetailPage articleDetailPage2 = this.settings;
        // settings was assigned from the constructor argument just above; this check and the later
        // ones only enforce that a page was supplied.
        if (articleDetailPage2 == null) {
            throw null;
        }
        List<ActionType> navItems = articleDetailPage2.getNavItems(StyleKey.BOTTOM_BAR_LEFT_ITEMS);

        // Null means the style has no left-items list, and then the left side defaults to share,
        // comments and like; an explicit empty list is kept as empty.
        if (navItems == null) {
            navItems = CollectionsKt.listOf(ActionType.SHARE, ActionType.COMMENTS, ActionType.LIKE);
        }
        this.leftItems = articleContext2.createActionItems(navItems);

        ArticleContext articleContext3 = this.context;
        ArticleDetailPage articleDetailPage3 = this.settings;
        if (articleDetailPage3 == null) {
            throw null;
        }
        List<ActionType> navItems1;
        List<ActionType> navItems2 = articleDetailPage3.getNavItems(StyleKey.BOTTOM_BAR_RIGHT_ITEMS);
        if (navItems2 != null) {
            navItems1 = navItems2;
        } else {
            // Right side defaults to the bookmark action alone when the style does not list any.
            navItems1 = CollectionsKt.listOf(ActionType.BOOKMARK);
        }
        this.rightItems = articleContext3.createActionItems(navItems1);

        this.itemPair = new Pair<>(this.leftItems, this.rightItems);
        // Visibility starts true, becomes the negation of HIDE_TOOL_BAR when that flag is present,
        // and is forced false when both sides are empty. Example: flag absent with 3 left and 1
        // right items gives visible; flag false but 0 and 0 items gives hidden.
        CardStyle style = this.settings;
        if (style != null) {
            boolean z = true;
            Boolean hideToolBar = style.getBoolean(StyleKey.HIDE_TOOL_BAR);
            if (hideToolBar != null) {
                z = !hideToolBar.booleanValue();
            }
            if (z) {
                int size = this.leftItems.size();
                if (this.rightItems.size() + size <= 0) {
                    z = false;
                }
            }
            this.toolbarVisible = z;
            return;
        }
        throw null;
    }

    public void display() {
        String str;
        Context2 parentContext = this.context.parentContext;
        // The parent context's title wins; the article's own title text is used when there is no
        // parent or its title is null.
        if (parentContext == null || (str = parentContext.getTitle2()) == null) {
            str = this.context.getTitleText();
        }
        ArticleDetailPage articleDetailPage = this.settings;

        NavigationBarConfig createTopBar = articleDetailPage.createTopBar(str);

        Context2 parentContext2 = this.context.parentContext;
        if (!(parentContext2 instanceof ChannelContext)) {
            parentContext2 = null;
        }
        ChannelContext channelContext = (ChannelContext) parentContext2;
        String str2 = null;
        if (channelContext != null) {
            Channel channel = channelContext.channel;
            if (channel != null) {
                str2 = channel.getCategory();
            }
        }
        // Inside the bookmarks channel itself, or when bookmarking is disabled for this article,
        // the plain bar is published without a bookmark button.
        if (Intrinsics.areEqual(str2, SpecialChannelType.BOOKMARKS.getStorageKey()) || !this.context.isItemEnabled(ActionType.BOOKMARK)) {
            LiveDataUpdates.setOrPost(this.context.getRepository().items, createTopBar);
        } else {
            class BookmarkClickAction extends Lambda<Unit> implements Function1<View, Unit> {
                public BookmarkClickAction() {
                    super(1);
                }

                @Override
                public final Unit invoke(View view) {
                    if (view != null) {
                        // A tap hands the clicked view and this article context to the context's
                        // bookmark action.
                        ArticleToolbar.this.context.getBookmarkAction().onBookmarkClick(view, ArticleToolbar.this.context);
                        return Unit.INSTANCE;
                    } else {
                        Intrinsics.throwParameterIsNullException("view");
                        throw null;
                    }
                }
            }

            BarButton bookmarkButton = new BarButton.Create(IconName.BOOKMARKS, "bookmarks", new BookmarkClickAction(), null, true);

            // Same bar config with the bookmark button appended to its buttons
            NavigationBarConfig withBookmark = createTopBar.withButtons(CollectionsKt.plus(createTopBar.getButtons(), bookmarkButton));

            LiveDataUpdates.setOrPost(this.context.getRepository().items, withBookmark);
        }

        ArticleContext articleContext = this.context;
        boolean hideTabBar = articleContext.shouldHideTabBar;
        CoreApplicationModel analytics = articleContext.getAnalytics();
        // When the context's shouldHideTabBar flag is set the app model hides the login prompt;
        // otherwise it shows it, so every display call leaves the prompt in a defined state.
        if (hideTabBar) {
            analytics.hideLoginPrompt();
        } else {
            analytics.showLoginPrompt();
        }
        this.lastUpdated = new Date();
    }

    public final MediatorLiveData<String> getStream() {
        // The first call runs StreamSupplier and later calls return the same mediator, which is
        // also the stream the observers write into.
        return (MediatorLiveData<String>) this.shareStream.getValue();
    }

    public final class StreamSupplier extends Lambda<MediatorLiveData<String>> implements Function0<MediatorLiveData<String>> {
        /**
         * Reference the observers use to reach getStream and settings when they re-render.
         */
        public final ArticleToolbar outer = ArticleToolbar.this;

        public StreamSupplier() {
            super(0);
        }

        // Re-renders the article HTML whenever the title or the author name changes
        @Override
        public final MediatorLiveData<String> invoke() {
            MediatorLiveData<String> result = new MediatorLiveData<>();
            LiveData articleTitleLiveData = ArticleToolbar.this.context.getArticleTitleLive();
            LiveData titleDistinct = Transformations.distinctUntilChanged(articleTitleLiveData);
            Intrinsics.checkExpressionValueIsNotNull(titleDistinct, "Transformations.distinctUntilChanged(this)");
            // Title updates are passed through distinctUntilChanged, so repeating the same title
            // does not trigger another render.
            result.addSource(titleDistinct, new ToolbarStringObserver<>(this));
            // The stored article: its detail and comment count, re-rendered when its content changes
            result.addSource(Transformations.distinctUntilChanged(Transformations.map(ArticleToolbar.this.context.getArticleLive(), new ArticleDetailMapper(ArticleToolbar.this))), new ToolbarStringObserver<>(this));
            LiveData authorNameLiveData = ArticleToolbar.this.context.getAuthorNameLive();
            if (authorNameLiveData != null) {
                LiveData authorDistinct = Transformations.distinctUntilChanged(authorNameLiveData);
                Intrinsics.checkExpressionValueIsNotNull(authorDistinct, "Transformations.distinctUntilChanged(this)");
                // The author source is optional; when the context has no author LiveData only the
                // title and stored article drive re-renders.
                result.addSource(authorDistinct, new ContentObserver<>(result, this));
            }
            return result;
        }
    }
}
