/*
 * Builds the state that an embedded web page screen binds to. At construction, the params pick one
 * of two paths: a URL tab with the plain url and an optional device id, or a Plugin whose URL is
 * rebuilt with the access token each time the token state changes. Every refresh ends in
 * pluginHost.analytics.initiateFullRefresh on the Default dispatcher, whether it starts from
 * globalRefresh, the top bar refresh button or a true write to tokenInvalid. reload installs the
 * top bar with the refresh button first and toggles the login prompt by shouldHideTabBar, as init
 * does.
 */
package app.plugin.viewmodel

import android.provider.Settings
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.article.detail.Context2
import app.badge.TabType
import app.json.valueAt as find
import app.json.castTo
import app.navbar.BarButton
import app.navbar.TopBarScreen
import app.observe.BaseViewModel
import app.observe.SingleLiveEvent
import app.observe.CoroutineScopes.contextFor as safeContext
import app.plugin.ContainerType
import app.plugin.InlinePluginParams
import app.plugin.Plugin
import app.plugin.PluginChromeClient
import app.plugin.PluginWebViewClient
import app.i18n.StringKey
import app.theme.CardStyle
import app.theme.IconName
import app.theme.LocalImageResource
import e.d.a.b.c.q.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PluginViewModel(
    val pluginHost: Context2,
    private val pluginParams: Map<String, Any>?,
    private val pluginRepository: TopBarScreen
) : BaseViewModel() {
    /**
     * Mirrors analytics.refreshingState unchanged; map only follows the source while the result
     * has an active observer.
     */
    @JvmField
    val isLoadingLiveData = pluginHost.analytics.refreshingState.map {
        it
    }

    /**
     * Set once in init on the URL path; tabLiveData exposes it through map.
     */
    private val urlLiveData = MutableLiveData<InlinePluginParams>()
    /**
     * Stays null when params are null, the URL path has no url, or no Plugin can be made, so the
     * view gets nothing to load.
     */
    @JvmField
    var tabLiveData: LiveData<InlinePluginParams>? = null

    @JvmField
    val refreshEvent = SingleLiveEvent<Unit>()
    /**
     * Starts false and is set back to false each time the plugin params are rebuilt; nothing in
     * this class sets it true.
     */
    val refreshEnabled = MutableLiveData(false)
    @JvmField
    val refreshEnabledLiveData: LiveData<Boolean> = refreshEnabled

    /**
     * Defaults to true when params are null or the lookup yields null.
     */
    @JvmField
    val swipeToRefreshEnabled =
        pluginParams?.find("swipeToRefreshEnabled")?.asBoolean() ?: true

    init {
        // Only a "tabType" that maps to TabType.URL takes the URL path; a missing or other tab
        // type takes the plugin path.
        val containerType = pluginParams?.find("tabType")?.castTo<String>(false)
        val args = pluginParams
        if (args != null) {
            if (containerType != null && TabType.fromValue(containerType) == TabType.URL) {
                val pluginArgs = args
                val url = pluginArgs.find("url").castTo<String>(true)
                if (url != null) {
                    // sendUdid defaults to false, and only when it is true is ANDROID_ID read from
                    // the app's content resolver; otherwise udid stays null.
                    val sendUdid = pluginArgs.find("sendUdid").castTo<Boolean>(true) ?: false
                    val udid = if (sendUdid) {
                        Settings.Secure.getString(
                            pluginHost.root.screen.appComponents.context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    } else null

                    val params = InlinePluginParams(
                        url = url,
                        sendUdid = sendUdid,
                        udid = udid,
                        refreshOnFocus = pluginArgs.find("refreshOnFocus")
                            .castTo<Boolean>(true)
                            ?: false
                    )
                    urlLiveData.value = params
                    if (tabLiveData == null) {
                        tabLiveData = urlLiveData.map { it }
                    }
                }
            } else {
                val url = args.find("url").castTo<String>(false)
                // A url that yields a link builds the plugin with Plugin.create; no url, or no
                // link from it, falls back to Plugin.fromData on the whole params map.
                val link = if (url != null) d.V2(url) else null
                val plugin = if (link != null) {
                    Plugin.create(link, pluginHost.config)
                } else {
                    Plugin.fromData(args, pluginHost.config)
                }
                if (plugin != null) {
                    // Each token value, named title here, yields new params with it as accessToken
                    // and a URL rebuilt without redirect, so a renewed token reloads the page.
                    tabLiveData = pluginHost.root.screen.appComponents.syncManager.tokenState.map { title ->
                        refreshEnabled.value = false
                        val pluginUrl = plugin.buildUrl(
                            redirect = false,
                            pluginHost.root.screen.appComponents.prefs
                        )
                        // Re-read on each token change: POPUP when the tab bar is hidden, else
                        // TAB.
                        val container = if (pluginHost.shouldHideTabBar) {
                            ContainerType.POPUP
                        } else {
                            ContainerType.TAB
                        }

                        InlinePluginParams(
                            url = pluginUrl.toString(),
                            accessToken = title,
                            useCustomUserAgent = plugin.useCustomUserAgent,
                            container = container,
                            refreshOnFocus = args.find("refreshOnFocus").castTo<Boolean>(true) ?: false
                        )
                    }
                }
            }
        }

        if (pluginHost.shouldHideTabBar)
            pluginHost.analytics.hideLoginPrompt()
        else
            pluginHost.analytics.showLoginPrompt()
    }

    fun globalRefresh() {
        refreshEvent.value = null
        // safeContext wraps Default, so the refresh runs off the main thread after refreshEvent
        // fires.
        viewModelScope.launch(safeContext(Dispatchers.Default)) {
            pluginHost.analytics.initiateFullRefresh()
        }
    }

    private fun refresh(view: View) {
        refreshEvent.value = null
        // With swipe-to-refresh on, the bar button only fires refreshEvent and starts no job.
        if (!swipeToRefreshEnabled) {
            viewModelScope.launch(safeContext(Dispatchers.Default)) {
                PluginRefreshJob(this@PluginViewModel).invoke()
            }
        }
    }

    /**
     * Declared after init, so it is only ready once construction ends; reload reads it later.
     */
    private val refreshAction = BarButton.Create(
        icon = IconName.REFRESH,
        title = "refresh",
        clickHandler = ::refresh
    )

    fun reload() {
        // The bar is rebuilt from createTopBar on each call, so repeated reloads never stack
        // buttons: buttons [A, B] become [refresh, A, B] every time.
        val navigationBar = pluginRepository.createTopBar(null)

        pluginHost.repository.items.value = navigationBar.copy(
            buttons = listOf(refreshAction) + navigationBar.buttons
        )

        if (pluginHost.shouldHideTabBar)
            pluginHost.analytics.hideLoginPrompt()
        else
            pluginHost.analytics.showLoginPrompt()
    }

    /**
     * Built on first read; error responses go to InvalidTokenHandler with this model.
     */
    val refreshHandler by lazy {
        PluginWebViewClient(
            host = pluginHost.root.screen.appComponents,
            onErrorResponse = InvalidTokenHandler(this)
        )
    }

    val pluginCache by lazy {
        PluginChromeClient(host = pluginHost.root.screen.appComponents)
    }

    /**
     * Localized once at construction with pluginHost.localeConfig.
     */
    @JvmField
    val emptyErrorTitle = StringKey.EMPTY_ERROR_TITLE.localize(pluginHost.localeConfig)
    @JvmField
    val emptyErrorMessage = StringKey.EMPTY_ERROR_MESSAGE.localize(pluginHost.localeConfig)
    val emptyChannelImage by lazy { LocalImageResource("empty_channel.png") }

    /** Set when the page answers 498 (invalid token): a full refresh renews the token, and the page reloads with it. */
    @JvmField
    val tokenInvalid = object : MutableLiveData<Boolean>(false) {
        // postValue also ends here, so any true write, from any caller, starts globalRefresh;
        // false is only stored.
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value == true) globalRefresh()
        }
    }

    /** The page's card style (colours and fonts of the refresh panel and web page), from the "style" params. */
    @JvmField
    val style = CardStyle(pluginHost, pluginParams?.find("style")?.castTo<Map<String, Any>>(true))

    /** The page's web clients as the binding reads them (the lazy ones above). */
    @JvmField
    val chromeClient: Lazy<PluginChromeClient> = lazy { pluginCache }

    /**
     * Reads refreshHandler, so either path yields the same single client instance.
     */
    @JvmField
    val webViewClient: Lazy<PluginWebViewClient> = lazy { refreshHandler }
}
