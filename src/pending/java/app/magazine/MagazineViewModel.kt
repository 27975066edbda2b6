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
import app.observe.ForwardingObserver
import app.posts.type.PostType
import com.renmetix.androidcore.engine.database.CoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MagazineViewModel(
    val channelConfig: ChannelContext,
    style: Map<String, Any>?
) : BaseViewModel() {

    private val styleHelper = MagazineLayout(
        channelConfig,
        style?.valueAt("style")?.castTo(Map::class.java, true)
    )

    private var channels: List<Insert?>
    private var cacheKey: String

    private val seenKeys = mutableSetOf<String>()
    private val pendingKeys = mutableSetOf<String>()

    private val loader: TimelineBoundaryCallback

    private val isLoading: LiveData<Boolean>

    private val hasError: LiveData<Boolean>

    private val pagingConfig: PagedList.Config

    private var pagedList: LiveData<PagedList<CellItem>>

    private lateinit var repository: ProfileCollection

    private val latestId: LiveData<Long?>

    private val styleData: LiveData<Map<String, Any>?>

    private var currentPage: Int = 0

    private var selectedId: Long? = null
    
    init {
        channels = channelConfig.history.buildInserts(channelConfig)
        cacheKey = Checksums.digest(
            channels.map { p -> p?.params?.toSortedMap() }
                .toString()
        )

        loader = TimelineBoundaryCallback(
            channelConfig = channelConfig,
            viewModelScope = viewModelScope
        )

        isLoading = channelConfig.analytics.refreshingLiveData.map(UnboxBoolean)
        hasError = loader.refreshing

        pagingConfig = Config(
            pageSize = 15,
            prefetchDistance = 10,
            enablePlaceholders = false,
            maxSize = 40
        )

        pagedList = PagingFactory(
            // Data factory - the source of truth
            dataFactory = database.articleDao()
                .getArticlesPagingFactory(channelConfig.channel.id, channelConfig.channel.category)
                .map(ArticleMapper(this))
                .mapByPage(ArticlePageMapper(this)),
            newItemsSupplier = MagazineItemsSupplier(this),
            countJob = { PagedCountJob(this).countItems() }
        ).toLiveData(pagingConfig, boundaryCallback = loader)

        latestId = MediatorLiveData<Long?>().apply {
            addSource(
                database.articleDao()
                    .getLatestArticleId(channelConfig.channel.id, channelConfig.channel.category),
                ForwardingObserver(this)
            )
        }

        styleData = channelConfig.history.items.map(ChannelStyleMapper(this))

        if (channelConfig.shouldHideTabBar) {
            loader.onZeroItemsLoaded()
            channelConfig.analytics.hideLoginPrompt()
        } else {
            channelConfig.analytics.showLoginPrompt()
        }
    }

    open fun becameVisible() {
        viewModelScope.launch(DispatcherProvider.wrap(Dispatchers.IO)) {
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

                if (button != null) {
                    val withButton = topBar.copy(buttons = topBar.buttons + button)

                    withContext(Dispatchers.Main) {
                        channelConfig.topBar.container.value = withButton
                    }
                    return@launch
                }
            }

            withContext(Dispatchers.Main) {
                channelConfig.topBar.container.value = topBar
            }
        }

        if (channelConfig.shouldHideTabBar) {
            channelConfig.analytics.hideLoginPrompt()
        } else {
            channelConfig.analytics.showLoginPrompt()
        }
    }

    val database: CoreDatabase
        get() = channelConfig.database
}
