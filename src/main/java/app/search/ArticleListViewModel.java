/*
 * Backs a channel's article search screen. It pages the channel's articles from the local database
 * and turns each one into a grid cell, collecting author ids along the way so that a profile sync
 * can be launched for new ones. The query from the search view flows into queryLiveData, from
 * which ParamSelector derives title and hint text, and each submitted query launches a search job.
 * The search client and query listener are created lazily on first use.
 */
package app.search;

import androidx.lifecycle.LiveData;

import a0.v.c.h;
import kotlin.jvm.internal.Lambda;

import app.article.detail.ChannelContext;
import app.article.entity.ProfileCollection;
import app.grid.CellItem;
import app.client.RetrofitClient;
import app.config2.AppConfig;
import app.data.dao.ArticleDaoImpl;
import app.empty.SearchEmptyState;
import app.navbar.NavigationBarConfig;
import app.navbar.TopBarScreen;
import app.observe.BaseViewModel;
import app.observe.SingleLiveEvent;
import app.search2.SearchApi;
import app.search2.SearchClient;

import com.renmetix.androidcore.engine.database.CoreDatabase;

import e.d.a.b.c.q.d;

import java.util.LinkedHashSet;
import java.util.Set;

import w.b.k.o;
import androidx.lifecycle.MutableLiveData;

public final class ArticleListViewModel extends BaseViewModel {
    public final      ChannelContext           sessionContext;
    public final      SearchEmptyState         searchParams;
    public final MutableLiveData<Boolean>       searchActive;
    /**
     * Read-only view of searchActive, which starts out false.
     */
    public final LiveData<Boolean>       isSearchActive;
    public final MutableLiveData<String>        queryLiveData;
    public final NavigationBarConfig articleSource;
    public ProfileCollection         updateJob;
    public final SingleLiveEvent<Object>                         itemsCache;
    /**
     * Author ids for which a profile sync has already been launched; AuthorSyncTransform moves the
     * pending ids here before launching.
     */
    public final Set<String>                loadedAuthorIds;
    /**
     * Author ids recorded by ArticleMapper as each database row is mapped to a cell.
     */
    public final Set<String>                pendingAuthorIds;
    public final kotlin.Lazy<SearchClient> searchRepositoryLazy;
    public final LiveData<String>                titleLiveData;
    public final LiveData<String>                hintLiveData;
    public final kotlin.Lazy                  searchListenerLazy;
    public final androidx.paging.PagedList.Config                       pagingConfig;
    public       LiveData<androidx.paging.PagedList<CellItem>> articlePages;

    /**
     * Builds the SearchClient on first access of searchRepositoryLazy from the session's platform
     * services, database and remote config. A null in any of them ends in throw null instead of
     * producing a client.
     */
    public final class SearchRepositoryInit extends Lambda<SearchClient> implements kotlin.jvm.functions.Function0<SearchClient> {
        public SearchRepositoryInit() {
            super(0);
        }

        @Override
        public SearchClient invoke() {
            SearchClient.Companion companion = SearchClient.Companion;
            RetrofitClient platformServices = sessionContext.getRoot().screen.appComponents.settings;
            CoreDatabase database = sessionContext.getDatabase();
            AppConfig remoteConfig = sessionContext.getConfig();
            if (companion == null) {
                throw null;
            } else if (platformServices == null) {
                h.g("platformServices");
                throw null;
            } else if (database == null) {
                h.g("database");
                throw null;
            } else if (remoteConfig != null) {
                // The SearchApi implementation comes from the platform services' create call and
                // is paired with the database and config in the client.
                SearchApi api = platformServices.create("https://platform.example/", SearchApi.class);
                return new SearchClient(api, database, remoteConfig);
            } else {
                h.g("remoteConfig");
                throw null;
            }
        }
    }

    /**
     * Creates the SearchQueryListener on first use; the listener reaches the view model through
     * this object's viewModel field.
     */
    public final class SearchListenerInit extends Lambda<SearchQueryListener> implements kotlin.jvm.functions.Function0<SearchQueryListener> {
        // Outer view model, read by SearchQueryListener
        public final ArticleListViewModel viewModel = ArticleListViewModel.this;

        public SearchListenerInit() {
            super(0);
        }

        @Override
        public SearchQueryListener invoke() {
            return new SearchQueryListener(this);
        }
    }

    public ArticleListViewModel(ChannelContext channelContext, SearchEmptyState searchEmptyState) {
        this.sessionContext = channelContext;
        this.searchParams = searchEmptyState;
        this.loadedAuthorIds = new LinkedHashSet<>();
        this.pendingAuthorIds = new LinkedHashSet<>();
        this.searchActive = new MutableLiveData<>(Boolean.FALSE);
        this.isSearchActive = this.searchActive;
        this.queryLiveData = new MutableLiveData<>();
        this.articleSource = TopBarScreen.createNavigationBarConfig(this.searchParams, null, 1, null);
        this.itemsCache = new SingleLiveEvent<>();
        this.searchRepositoryLazy = kotlin.LazyKt.lazy(new SearchRepositoryInit());
        this.searchListenerLazy = kotlin.LazyKt.lazy(new SearchListenerInit());
        // Title and hint both follow the query. ParamSelector 1 picks the title and 0 the message,
        // and a null query yields the empty-state variants.
        this.titleLiveData = d.Z1(this.queryLiveData, new ParamSelector(1, this));
        this.hintLiveData = d.Z1(this.queryLiveData, new ParamSelector(0, this));
        this.pagingConfig = o.a(15, 10, false, 0, 40, 8);
        // Each database row is mapped to a cell by ArticleMapper, which records its author id.
        // Each loaded page then passes through AuthorSyncTransform, which may launch a profile
        // sync for authors not yet loaded.
        androidx.paging.DataSource.Factory articlesFactory = ((ArticleDaoImpl) this.sessionContext.getDatabase().articleDao()).getArticlesPagingFactory(this.sessionContext.channel.getId(), this.sessionContext.channel.getCategory()).map(new ArticleMapper<>(this)).mapByPage(new AuthorSyncTransform<>(this));
        h.b(articlesFactory, "database.articleDao()\n  \u2026iles()\n        it\n      }");
        this.articlePages = o.C1(articlesFactory, this.pagingConfig, null, null, null, 14);
        // resetSearch runs while queryLiveData still has no value, so its null-query branch emits
        // a null result event during construction.
        resetSearch();
        d.i(this.queryLiveData, null);
    }

    /**
     * Hands null to the repository's items holder. It emits a null result event only when the
     * current query is null or the a0.z.j.o test holds for it, then shows or hides the login
     * prompt according to shouldHideTabBar.
     */
    public void resetSearch() {
        d.i(this.sessionContext.getRepository().items, null);
        CharSequence value = this.queryLiveData.getValue();
        if (value == null || a0.z.j.o(value)) {
            this.itemsCache.emit(null);
        }
        if (this.sessionContext.shouldHideTabBar) this.sessionContext.getAnalytics().hideLoginPrompt(); else this.sessionContext.getAnalytics().showLoginPrompt();
    }
    /** The profiles collection the author sync hands to the profiles client (SyncProfilesJob). */
    public ProfileCollection getProfilesMainCollection() {
        return this.updateJob;
    }

    public void setProfilesMainCollection(ProfileCollection collection) {
        this.updateJob = collection;
    }

    /** Clears the search results channel once the search screen is gone. */
    public void onFragmentDestroyed() {
        // The cleanup job runs in GlobalScope rather than a scope owned by this view model, so it
        // is not bound to the view model's lifetime.
        OnDestroyJob job = new OnDestroyJob(this);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> job.onFragmentDestroy(continuation));
    }
}
