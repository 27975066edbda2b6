/*
 * Builds and holds the bottom-tab state for the content screen. When profileStateLiveData reports
 * a result with a remote checksum and a stored config exists, the selectedChannel mapping either
 * navigates with action_contentFragment_self or calls onRefresh, which turns the remote
 * "layout.tabs" JSON into Tab objects on a background dispatcher. onRefresh compares the channel
 * checksums of the new list with the tabs field, then either publishes the new list or navigates
 * again. currentChannel and tabs are the state shared between these two paths. Download flags come
 * from WorkManager infos tagged FILE_DOWNLOAD, and each running work is added once as a source of
 * workObservers.
 */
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
import app.badge.TabType
import com.renmetix.androidcore.content.tabs.TabJson
import app.client.FullRefreshResult
import app.config2.AppConfig
import app.config2.SelectorConfigLoader
import app.article.detail.ArticleContext
import app.article.detail.ArticleContextSelector
import app.article.detail.ChannelContext
import app.article.detail.ChannelContextSelector
import app.article.detail.Context2 as Context
import app.article.detail.RootContext
import app.article.detail.UnreadBadgeItem
import app.client.AppConfig.ConfigFactory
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
import app.content.navigation.BooleanIdentity
import app.content.navigation.ContentNavigation
import app.content.navigation.DefaultTintColor
import app.content.navigation.EmptyChannelImage
import app.content.navigation.EmptyErrorText
import app.content.navigation.WorkInfoObserver
import app.download.worker.WorkTag

/**
 * channelFactory turns an AppConfig into the channel wrapped by RootContext, both in activeContent
 * and in onRefresh.
 */
class ContentViewModel(
  private val channelFactory: ConfigFactory,
  val appComponents: AppComponent,
  val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

  // Set while the tabs are being refreshed
  val isLoading = ObservableBoolean(false)
  @JvmField
  val isBusy = ObservableBoolean(false)
  val connectionState = appComponents.viewModels.refreshingFlag

  // Theme of the tab bar for the current root context
  val refreshState = ObservableField<TabBarTheme>()

  @JvmField
  val isReady = appComponents.viewModels.wizardRequiredLiveData.map(BooleanIdentity)

  // Selected tab position restored from the saved state
  val selectedTab = savedStateHandle.get<Int>("SELECTED_TAB")
  // Bottom tabs to display
  val tabs = ObservableField(emptyList<Tab>())
  val contentState = appComponents.dataRepository.items

  val lazyTabs by lazy(EmptyErrorText(1, this))
  val lazyState by lazy(EmptyErrorText(0, this))
  val lazyDefault by lazy(EmptyChannelImage)
  val lazyFlag by lazy(DefaultTintColor)

  /**
   * distinctUntilChanged keeps observers from firing again when tokenState re-emits an equal
   * value.
   */
  val channelState = appComponents.syncManager.tokenState.distinctUntilChanged()

  private val channelRepository = appComponents.profile

  /**
   * Emits null while no config is stored, and otherwise a ContentNavigation around a newly created
   * RootContext on each emission.
   */
  val activeContent = channelRepository.configState.map {
    it?.let { config -> ContentNavigation(RootContext(channelFactory.create(config))) }
  }

  /**
   * This map only runs while observed, and it has side effects. A result that differs from
   * currentChannel while tabs are shown triggers navigation. The first result, a repeated result,
   * or a result arriving with no tabs yet reloads the tabs. In every case the result is stored and
   * emitted, and a missing checksum or config emits null.
   */
  val selectedChannel: LiveData<FullRefreshResult?> = appComponents.viewModels.profileStateLiveData.map {
    if (it?.remoteConfigChecksum != null && channelRepository.getConfig() != null) {
      if (it != currentChannel && !tabs.get().isNullOrEmpty()) {
        viewModelScope.launch { appComponents.loginRepository.navigate(R.id.action_contentFragment_self) }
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

  /**
   * Starts null, so the first result reloads the tabs unless tabs are already populated.
   */
  private var currentChannel: FullRefreshResult? = null

  // Only passes the value on when at least two tabs are shown
  val hasMultipleTabs = appComponents.viewModels.loginPromptLiveData.map {
    // With one tab this emits false whatever the prompt value; with three tabs it passes the
    // prompt value through. It is evaluated only when loginPromptLiveData emits, not when tabs
    // changes.
    if (tabs.get()?.size!! < 2) false else it
  }

  /**
   * True as soon as at least one tagged work is RUNNING.
   */
  val hasDownloads = workManagerDownloads.map {
    it.any { info -> info.state == WorkInfo.State.RUNNING }
  }

  /**
   * Example: with one running work whose progress holds DOWNLOAD_PROGRESS = 40, this emits 40;
   * with two running works, or with the key absent, it emits 0.
   */
  val downloadProgress = workManagerDownloads.map { listOfWorkInfo ->
    val runningWorks = listOfWorkInfo.filter { workInfo -> workInfo.state == WorkInfo.State.RUNNING }

    for (workInfo in runningWorks) {
      val id = workInfo.id
      // Each work id is registered only once, because MediatorLiveData.addSource rejects the same
      // source with a different observer.
      if (!workInfoSources.containsKey(id)) {
        // Add new observable if needed
        val observable = WorkManager.getInstance(appComponents.context).getWorkInfoByIdLiveData(id)
        workInfoSources[id] = observable
        workObservers.addSource(observable, WorkInfoObserver<WorkInfo>(id, this))
      }
    }

    if (runningWorks.size == 1) {
      // Progress of the single running download
      runningWorks.first().progress.getInt("DOWNLOAD_PROGRESS", 0)
    } else 0
  }

  /**
   * Needs more than one running work: with exactly one, this is false while hasDownloads is true.
   */
  val isDownloading = workManagerDownloads.map {
    it.filter { info -> info.state == WorkInfo.State.RUNNING }.size > 1
  }

  // the file downloads that DownloadFileWorker runs
  private val workManagerDownloads: LiveData<List<WorkInfo>>
    get() = WorkManager.getInstance(appComponents.context).getWorkInfosByTagLiveData(WorkTag.FILE_DOWNLOAD.tag)

  /**
   * Emits (work id, WorkInfo) pairs from the per-work sources, but only while it has an active
   * observer.
   */
  val workObservers = MediatorLiveData<Pair<UUID, WorkInfo>>()
  val workInfoSources = LinkedHashMap<UUID, LiveData<WorkInfo>>()

  /**
   * Must run in a coroutine. isLoading brackets the whole build, and the early navigation returns
   * inside withContext still reach the reset below.
   */
  suspend fun onRefresh(config: AppConfig) {
    isLoading.set(true)
    val rootContext = RootContext(channelFactory.create(config))

    // The theme is set before the tabs are built, so it updates even when the tab list is left
    // unchanged.
    refreshState.set(TabBarTheme(rootContext))

    // Build the tabs from the remote layout off the main thread
    withContext(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
      val parentId = RawJsonUtils.valueAt(config.remoteData, "layout.parent")
          .castTo(String::class.java, true)

      // Tabs resolve against rootContext when no parent id is found or the selector yields
      // nothing.
      val parentContext: Context = (if (parentId != null) {
        // Get from parent
        ChannelContextSelector.create(parentId, rootContext)?.first()
      } else {
        null
      }) ?: rootContext

      val tabs = RawJsonUtils.valueAt(config.remoteData, "layout.tabs")
          .asList<TabJson>(TabJson::class.java)
          .map { tab ->
            Pair(tab, findParentContext(tab, parentContext))
          }

      // Keeps tabs without a parent id and tabs whose context resolved. toMap collapses equal
      // TabJson keys to one entry, and the last context wins.
      val validTabs = tabs
          .filter { (tab, context) ->
            tab.parent == null || context != null
          }
          .toMap()

      val tabList = ArrayList<Tab>()
      for ((tab, context) in validTabs) {
        val result = when (tab.type) {
          TabType.ARTICLE -> {
            (context as? ArticleContext)?.let {
              Tab.fromJson(tab, it, config)
            }
          }
          TabType.PEOPLE_FINDER -> {
            val finder = PeopleFinderConfiguration::getProfilesCollection
            val profiles = finder.invoke(config.getPeopleFinderConfig(), (context ?: rootContext))
            // A tab is dropped when the people finder yields no profile collection for its
            // context.
            if (profiles != null) {
              Tab.fromJson(tab, profiles, config)
            } else {
              null
            }
          }
          TabType.MESSENGER -> {
            if (config.getMessengerConfig().isEnabled()) {
              // The badge is built from rootContext, not from the tab's own context.
              Tab.fromJson(tab, UnreadBadgeItem(rootContext), config)
            } else null
          }
          else -> Tab.fromJson(tab, context ?: rootContext, config)
        }

        if (result != null) {
          tabList += result
        }
      }

      // An empty list still goes through the comparison below.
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

      // Example: previous [a, b] and next [a, c] differ, so this block runs; equal ordered
      // checksums leave tabs untouched even when non-channel tabs changed.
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
            // Equality of the last tab's context decides whether an in-place update is allowed.
            if (it.lastOrNull()?.context != tabList.lastOrNull()?.context) {
              appComponents.loginRepository.navigate(R.id.action_contentFragment_self)
              return@withContext
            }
          }
        }
        // Reached when no tabs were shown before, or when both the size and the last context
        // match.
        this@ContentViewModel.tabs.set(tabList)
      }
    }

    isLoading.set(false)
  }

  /**
   * The first match wins: an explicit parent found by ChannelContextSelector, then the "article"
   * entry of params found by ArticleContextSelector, then parentContext only if it is a
   * ChannelContext. Otherwise the result is null.
   */
  suspend fun findParentContext(tab: TabJson, parentContext: Context): Context? {
    val parent = tab.parent?.let { id ->
      val selected =
          ChannelContextSelector.create(id, parentContext)
      selected?.first()
    }

    if (parent != null) return parent

    // A var is needed because the value is assigned inside the let lambda.
    var article: String? = null
    tab.params?.let {
      article = RawJsonUtils.valueAt(it, "article").castTo(String::class.java, true)
    }

    val fallback = article?.let {
      val fallback =
          ArticleContextSelector.create(it, parentContext)
      fallback?.first()
    }

    // Otherwise the parent context, as long as it is a channel
    return fallback ?: parentContext as? ChannelContext
  }

  fun startBackgroundSync() {
    appComponents.viewModels.startBackgroundSync()
  }

  fun connectNotifications() {
    appComponents.viewModels.connectNotifications()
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
    // The lazy block loads every asset config once and keeps the i18n data for later calls.
    val assets = appComponents.context.assets
    SelectorConfigLoader(assets).loadConfigs().i18nData
  }
}
