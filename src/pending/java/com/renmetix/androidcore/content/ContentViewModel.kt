package com.renmetix.androidcore.content

import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renmetix.albertschweitzer.R
import app.core.AppComponent
import app.badge.Tab
import com.renmetix.androidcore.content.tabs.TabJson
import app.client.FullRefreshResult
import com.renmetix.androidcore.engine.config.AppConfig
import app.config2.SelectorConfigLoader
import app.article.detail.ArticleContext
import app.article.detail.ArticleContextSelector
import com.renmetix.androidcore.engine.context.ChannelContext
import app.article.detail.ChannelContextSelector
import com.renmetix.androidcore.engine.context.Context
import app.article.detail.RootContext
import app.article.detail.UnreadBadgeItem
import app.client.ConfigFactory
import app.i18n.I18n
import app.article.context.PeopleFinderConfiguration
import app.theme.TabBarTheme
import app.json.RawJsonUtils
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class ContentViewModel(
  private val channelFactory: ConfigFactory,
  private val appComponents: AppComponent,
  private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

  // Set while the tabs are being refreshed
  private val isLoading = ObservableBoolean(false)
  private val isBusy = ObservableBoolean(false)
  val connectionState = appComponents.appModel.refreshingState

  // Theme of the tab bar for the current root context
  val refreshState = ObservableField<TabBarTheme>()

  val isReady = appComponents.appModel.readyState.map(IsReadyMapping)

  // Selected tab position restored from the saved state
  private val selectedTab = savedStateHandle.get<Int>("SELECTED_TAB")
  // Bottom tabs to display
  private val tabs = ObservableField(emptyList<Tab>())
  val contentState = appComponents.dataRepository.navigationConfig

  private val lazyTabs by lazy(EmptyErrorText(1, this))
  private val lazyState by lazy(EmptyErrorText(0, this))
  private val lazyDefault by lazy(LazyDefaultInitializer)
  private val lazyFlag by lazy(LazyFlagInitializer)

  val channelState = appComponents.syncManager.channelState.distinctUntilChanged()

  private val channelRepository = appComponents.profile

  val activeContent = channelRepository.configState.map {
    it?.let { config -> ContentNavigation(RootContext(channelFactory.create(config))) }
  }

  val selectedChannel: LiveData<FullRefreshResult?> = appComponents.appModel.profileStateLiveData.map {
    if (it?.remoteConfigChecksum != null && channelRepository.getConfig() != null) {
      if (it != currentChannel && !tabs.get().isNullOrEmpty()) {
        appComponents.loginRepository.navigate(R.id.action_contentFragment_self)
      } else {
        // Reload the tabs for the current config
        channelRepository.getConfig()?.let {
          viewModelScope.launch { onRefresh(it) }
        }
      }
      currentChannel = it
      return@map it
    }
    Log.w("Tabs", "Failed to load remote config")
    null
  }

  private var currentChannel: FullRefreshResult? = null

  // Only passes the value on when at least two tabs are shown
  val hasMultipleTabs = appComponents.appModel.loginPromptLiveData.map {
    if (tabs.get()?.size!! < 2) false else it
  }

  val hasDownloads = appComponents.appModel.workManagerDownloads.map {
    it.any { info -> info.state == WorkInfo.State.RUNNING }
  }

  val downloadProgress = appComponents.appModel.workManagerDownloads.map { listOfWorkInfo ->
    val runningWorks = listOfWorkInfo.filter { workInfo -> workInfo.state == WorkInfo.State.RUNNING }

    for (workInfo in runningWorks) {
      val id = workInfo.id
      if (!workInfoSources.containsKey(id)) {
        // Add new observable if needed
        val observable = WorkManager.getInstance(appComponents.applicationContext).getWorkInfoByIdLiveData(id)
        workInfoSources[id] = observable
        workObservers.addSource(observable, WorkInfoObserver(id, this))
      }
    }

    if (runningWorks.size == 1) {
      // Progress of the single running download
      runningWorks.first().progress.getInt("DOWNLOAD_PROGRESS", 0)
    } else 0
  }

  val isDownloading = appComponents.appModel.workManagerDownloads.map {
    it.filter { info -> info.state == WorkInfo.State.RUNNING }.size > 1
  }

  val workObservers = MediatorLiveData<Pair<UUID, WorkInfo>>()
  private val workInfoSources = LinkedHashMap<UUID, LiveData<WorkInfo>>()

  suspend fun onRefresh(config: AppConfig) {
    isLoading.set(true)
    val rootContext = RootContext(channelFactory.create(config))

    refreshState.set(TabBarTheme(rootContext))

    // Build the tabs from the remote layout off the main thread
    withContext(CoroutineScopes.dispatcherOf(Dispatchers)) {
      val parentId = RawJsonUtils.valueAt(RawJsonUtils.deepCopy(config.remoteData), "layout.parent")
          .valueAs(String::class.java, true)

      val parentContext: Context = (if (parentId != null) {
        // Get from parent
        ChannelContextSelector.factory.create(parentId, rootContext)?.first()
      } else {
        null
      }) ?: rootContext

      val tabs = RawJsonUtils.valueAt(RawJsonUtils.deepCopy(config.remoteData), "layout.tabs")
          .listAs(TabJson::class.java)
          .map { tab ->
            Pair(tab, findParentContext(tab, parentContext))
          }

      val validTabs = tabs
          .filter { (tab, context) ->
            tab.parent == null || context != null
          }
          .toMap()

      val tabList = ArrayList<Tab>()
      for ((tab, context) in validTabs) {
        val result = when (tab.type) {
          Tab.Type.NEWS -> {
            (context as? ArticleContext)?.let {
              Tab.factory.fromJson(tab, it, config)
            }
          }
          Tab.Type.PROFILES -> {
            val finder = PeopleFinderConfiguration::getProfilesCollection
            val profiles = finder.invoke(config.peopleFinderConfig, (context ?: rootContext))
            if (profiles != null) {
              Tab.factory.fromJson(tab, profiles, config)
            } else {
              null
            }
          }
          Tab.Type.UNREAD_MESSAGES -> {
            if (config.messengerConfig.isEnabled()) {
              Tab.factory.fromJson(tab, UnreadBadgeItem(rootContext), config)
            } else null
          }
          else -> Tab.factory.fromJson(tab, context ?: rootContext, config)
        }

        if (result != null) {
          tabList += result
        }
      }

      if (tabList.isEmpty()) {
        Log.w("Tabs", "No tabs to display.")
      }

      // Find out if any tabs containing channels changed between the last render
      val previousChannels = this@ContentViewModel.tabs.get()?.let { tabs ->
        tabs
            .filter { it.context is ChannelContext }
            .map { (it.context as ChannelContext).channel.checksum }
      }

      val nextChannels = tabList
          .filter { tab -> tab.context is ChannelContext }
          .map { (it.context as ChannelContext).channel.checksum }

      if (this@ContentViewModel.tabs.get().isNullOrEmpty()
          || (nextChannels.isEmpty() && !previousChannels.isNullOrEmpty())
          || previousChannels != nextChannels) {
        this@ContentViewModel.tabs.get()?.let {
          if (it.isNotEmpty()) {
            // Replace the tab fragment when the data no longer matches UI state
            if (it.size != tabList.size) {
              appComponents.loginRepository.navigate(R.id.action_contentFragment_self)
              return@withContext
            }
            if (it.lastOrNull()?.context != tabList.lastOrNull()?.context) {
              appComponents.loginRepository.navigate(R.id.action_contentFragment_self)
              return@withContext
            }
          }
        }
        this@ContentViewModel.tabs.set(tabList)
      }
    }

    isLoading.set(false)
  }

  suspend fun findParentContext(tab: TabJson, parentContext: Context?): Context? {
    val parent = tab.parent?.let { id ->
      val selected =
          ChannelContextSelector.factory.create(id, parentContext)
      selected?.first()
    }

    if (parent != null) return parent

    var article: String? = null
    tab.params?.let {
      article = RawJsonUtils.valueAt(it, "article").valueAs(String::class.java, true)
    }

    val fallback = article?.let {
      val fallback =
          ArticleContextSelector.factory.create(it, parentContext)
      fallback?.findFirstArticle()
    }

    // Otherwise the parent context, as long as it is a channel
    return fallback ?: parentContext as? ChannelContext
  }

  override fun startBackgroundSync() {
    appComponents.appModel.startBackgroundSync()
  }

  override fun connectNotifications() {
    appComponents.appModel.connectNotifications()
  }

  companion object {
    @JvmStatic
    fun buildCurrentState(viewModel: ContentViewModel): I18n {
      return with(viewModel.channelRepository) {
        getConfig()?.createLanguageSettings() ?: I18n(null, viewModel.assetConfig.value, null)
      }
    }
  }

  // Configs bundled in the app's assets
  private val assetConfig = lazy {
    val assets = appComponents.applicationContext.assets
    SelectorConfigLoader(assets).loadConfigs().configs
  }
}
