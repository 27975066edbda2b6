/*
 * Builds one channel's paged article feed from the local database and exposes it to a magazine
 * screen, together with LiveData for loading, error, cover article and style. The init block runs
 * in a fixed order: it computes the ad inserts and their cache key, creates the loader, derives
 * the LiveData, builds the paged list with the loader as its boundary callback, and finally shows
 * or hides the login prompt. becameVisible builds the top bar on an IO dispatcher and publishes it
 * on the main thread. Counting, clearing and refreshing are handed to action objects that receive
 * this view model.
 */
package app.magazine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.article.cell.TimelineBoundaryCallback
import app.article.detail.ChannelContext
import app.article.entity.ProfileCollection
import app.client.Checksums
import app.empty.MagazineLayout
import app.grid.CellItem
import app.insert.Insert
import app.json.valueAt
import app.navbar.ButtonConfig
import app.observe.BaseViewModel
import app.observe.DispatcherProvider
import app.observe.LiveDataMapper as ForwardingObserver
import app.observe.CoroutineScopes
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancelChildren
import app.posts.type.PostType
import com.renmetix.androidcore.engine.database.CoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MagazineViewModel(
    @JvmField val channelConfig: ChannelContext,
    style: Map<String, Any>?
) : BaseViewModel() {

    /**
     * The nested "style" entry is read from the style argument, so a null argument gives the
     * layout helper a null map.
     */
    val styleHelper = MagazineLayout(
        channelConfig,
        style?.valueAt("style")?.castTo(Map::class.java, true) as Map<String, Any>?
    )

    @JvmField var channels: List<Insert?>
    /**
     * This is the hash of the inserts' params after each map is sorted by key, so {b=2, a=1} and
     * {a=1, b=2} produce the same key; a null insert or null params appears as "null" in the
     * hashed string.
     */
    @JvmField var cacheKey: String

    @JvmField val seenKeys = mutableSetOf<String>()
    @JvmField val pendingKeys = mutableSetOf<String>()

    private val loader: TimelineBoundaryCallback

    @JvmField val isLoading: LiveData<Boolean>

    @JvmField val hasError: LiveData<Boolean>

    private val pagingConfig: PagedList.Config

    @JvmField var pagedList: LiveData<PagedList<CellItem>>

    private lateinit var repository: ProfileCollection

    val latestId: LiveData<Long?>

    val styleData: LiveData<Map<String, Any>?>

    var currentPage: Int = 0

    var selectedId: Long? = null
    
    init {
        channels = channelConfig.history.getAds(channelConfig)
        cacheKey = Checksums.hash(
            channels.map { p -> p?.params?.toSortedMap() }
                .toString()
        )

        loader = TimelineBoundaryCallback(
            channelContext = channelConfig,
            scope = viewModelScope
        )

        // hasError on the next line is taken straight from the loader's refreshing LiveData, with
        // no mapping applied.
        isLoading = channelConfig.analytics.refreshingState.map(UnboxBoolean.instance)
        hasError = loader.refreshing

        // Pages hold 15 items, and the next page loads once the list is within 10 items of its
        // end. At most 40 items stay in memory, which meets the paging library's minimum of 15 + 2
        // × 10 = 35. Because placeholders are off, the list size counts only the rows that have
        // loaded.
        pagingConfig = Config(
            pageSize = 15,
            prefetchDistance = 10,
            enablePlaceholders = false,
            maxSize = 40
        )

        // Each database row passes through ArticleMapper, and each whole page then passes through
        // AuthorFetchTrigger. The count lambda uses runBlocking, so the paging thread blocks until
        // the count query returns.
        pagedList = MagazinePagingFactory(
            // Data factory - the source of truth
            database.articleDao()
                .getArticlesPagingFactory(channelConfig.channel.id, channelConfig.channel.category)
                .map(ArticleMapper<Any?, Any?>(this))
                .mapByPage(AuthorFetchTrigger<Any?, Any?>(this)),
            MagazineItemsSupplier(this),
            { runBlocking { PagedCountJob(this@MagazineViewModel).countItems() } }
        ).toLiveData(pagingConfig, boundaryCallback = loader)

        // Follows the id of the channel's cover article and emits null whenever the cover row has
        // no article.
        latestId = MediatorLiveData<Long?>().apply {
            addSource(
                database.articleDao()
                    .observeCoverArticle(channelConfig.channel.id, channelConfig.channel.category).map { it?.article?.id },
                ForwardingObserver(this)
            )
        }

        // Emits whatever ScheduleRefreshTrigger derives each time the schedule LiveData changes.
        styleData = channelConfig.history.scheduleLiveData.map(ScheduleRefreshTrigger(this))

        // becameVisible repeats this prompt choice, but only construction also calls the loader's
        // zero-items hook when the tab bar is hidden.
        if (channelConfig.shouldHideTabBar) {
            loader.onZeroItemsLoaded()
            channelConfig.analytics.hideLoginPrompt()
        } else {
            channelConfig.analytics.showLoginPrompt()
        }
    }

    /**
     * The coroutine is only launched here, so the prompt toggling below runs before the top bar is
     * ready.
     */
    open fun becameVisible() {
        viewModelScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
            val topBar = styleHelper.createTopBar(channelConfig.title2)

            val sources = channelConfig.database.sourceDao().getSourcesForChannelByType(
                channelConfig.channel.id,
                "platform_channel",
                PostType.REPORTER.code
            )

            // Channels with reporter sources get a button for adding a report
            if (sources != null && sources.isNotEmpty()) {
                val button = ButtonConfig("reporter_post")
                    .createButton(channelConfig)

                // When no button is created, execution falls through and the plain top bar is
                // published instead.
                if (button != null) {
                    val withButton = topBar.copy(buttons = topBar.buttons + button)

                    // A LiveData value may only be set on the main thread, which is why the IO
                    // coroutine switches context before assigning.
                    withContext(Dispatchers.Main) {
                        channelConfig.repository.items.value = withButton
                    }
                    // Returning here means items is set exactly once per call.
                    return@launch
                }
            }

            withContext(Dispatchers.Main) {
                channelConfig.repository.items.value = topBar
            }
        }

        if (channelConfig.shouldHideTabBar) {
            channelConfig.analytics.hideLoginPrompt()
        } else {
            channelConfig.analytics.showLoginPrompt()
        }
    }

    /**
     * This getter is used inside init, where it reads channelConfig, which is already assigned at
     * that point.
     */
    val database: CoreDatabase
        get() = channelConfig.database

    // the last profile collection, whose profiles the authors' sync replaces
    var profilesMainCollection: ProfileCollection? = null

    suspend fun getItemCountForId(itemId: Long): Int =
        ItemCountAction(this, itemId, channelConfig.channel.category)()

    suspend fun clearFilter() = FragmentDestroyAction(this)()

    // the fragment is gone for good: its pending loads are of no use any more
    fun onDestroy() = viewModelScope.coroutineContext.cancelChildren()

    // pull to refresh: the channel's articles (or everything), then the authors no longer seen
    suspend fun refresh() = RefreshAction(this)()
}
