/*
 * Hosts the app's navigation and passes incoming intents to the shared app model or to listeners
 * registered through the session holder. onCreate sets up the window bars, binds the app-wide
 * model, subscribes to session, config and push-token streams, and picks the start screen from the
 * login state. Launch and new intents are routed by kind: https links go to handleUniversalLink,
 * tagged push taps open a URL or a conversation, and other VIEW links go to a registered resolver.
 * Resolvers and result handlers arrive through observers and are used once, and viewModel must be
 * assigned in onCreate before the later callbacks read it.
 */
package com.renmetix.androidcore

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.firebase.messaging.RemoteMessage
import com.renmetix.albertschweitzer.R
import app.observe.ActivityResultListener as ActivityResultHandler
import app.observe.UriListener as DeepLinkResolver
import app.observe.CoroutineScopes
import app.ui.binding.ProgressBarBinding as ActivityCoreBinding
import app.client.ConditionEvaluator
import app.client.AppConfig as ConfigContext
import analytics.AnalyticsEventData as AnalyticsEvent
import analytics.AnalyticsClient as AnalyticsTracker
import app.navbar.NavigationBarScreen
import com.renmetix.androidcore.engine.notifications.fcm.CoreFirebaseMessagingService
import app.article.detail.RootContext
import app.theme.TabBarTheme as NavigationStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Date
import app.client.IsLoggedInFunction
import app.core.AppComponent
import app.core.CallbackObserver
import app.core.CoreApplicationModel
import app.core.LoginObserver
import app.core.LoginState
import app.core.SessionHolder
import app.core.SessionObserver
import app.core.ViewModelFactory
import app.core.appComponent

class CoreActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from component.viewModels. onResume and onConfigurationChanged read it
     * without a check, and only onPause tests isInitialized.
     */
    lateinit var viewModel: CoreApplicationModel

    /**
     * Holds a resolver that the launch intent could not serve. onNewIntent clears it before each
     * attempt and puts it back if dispatch fails, so it is kept until a matching intent arrives.
     */
    var pendingDeepLinkResolver: DeepLinkResolver? = null

    /**
     * Set by the resultListeners observer. onActivityResult uses it for one result and then clears
     * it.
     */
    var activityResultHandler: ActivityResultHandler? = null

    /**
     * If non-null, back presses are handed to this callback instead of the
     * navigation controller.
     */
    var backPressHandler: (() -> Unit)? = null

    /**
     * Passing null derives the flag from the current configuration, so a uiMode whose night bits
     * equal UI_MODE_NIGHT_YES stores true in wasCredentialsChecked.
     */
    private fun updateNightMode(nightMode: Boolean?) {
        viewModel.wasCredentialsChecked =
            nightMode ?: (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
    }

    override fun onBackPressed() {
        val handler = backPressHandler
        if (handler != null) {
            handler.invoke()
            return
        }
        // popBackStack returns false when there is nothing left to pop, and only then does the
        // default back behaviour run.
        if (!findNavController().popBackStack()) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        component.feedConfig.updateWindowSize(this)
        val nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Work runs only when the night flag differs from the stored one, so other configuration
        // changes such as rotation skip the recolouring and the reload.
        if (nightMode != viewModel.wasCredentialsChecked) {
            updateNightMode(nightMode)
            // If no config has been loaded yet, the bar colours are left unchanged.
            component.profile.configState.value?.let { config ->
                val rootContext = RootContext(
                    ConfigContext(
                        component,
                        config,
                        ConditionEvaluator(
                            config,
                            IsLoggedInFunction(component.apiClient),
                            component.taxonomyCache,
                            component.loginState
                        )
                    )
                )
                NavigationStyle(rootContext)
                val backgroundColor = NavigationBarScreen(rootContext).backgroundColor
                // Both system bars get the same value, derived from the navigation bar background
                // colour of the new config.
                window.statusBarColor = e.d.a.b.c.q.d.V(backgroundColor, 0x40000000)
                window.navigationBarColor = e.d.a.b.c.q.d.V(backgroundColor, 0x40000000)
            }
            // The content reload is skipped while the login screen is expected.
            if (viewModel.getLoginState() != LoginState.WAITING_FOR_LOGIN) {
                lifecycleScope.launch { component.loginRepository.reload(R.id.contentFragment) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // These flags are changed before super.onCreate. Clearing the translucent flags and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what makes the later statusBarColor and
        // navigationBarColor assignments take effect.
        window.also { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        super.onCreate(savedInstanceState)

        // the app-wide model (CoreApplication builds it, ViewModelFactory hands out the same): not kept in this activity's store,
        // which would clear it (and end its viewModelScope, where links and conversations open) when this activity goes
        val componentViewModel = component.viewModels
        viewModel = componentViewModel

        val viewBinding: ActivityCoreBinding = DataBindingUtil.setContentView(this, R.layout.activity_core)

        // Gives the layout's binding expressions the same model instance this activity uses.
        viewBinding.viewModel = componentViewModel

        // Only https:// data is treated as a link to open
        var urlToHandle = intent.dataString?.takeIf { it.startsWith("https://") }

        // A "default" push tap replaces any https link with the payload's "url", which may be
        // null. Other tags keep the link found above.
        if (intent.hasExtra("pushNotificationTag")) {
            when (intent.getStringExtra("pushNotificationTag")) {
                "default" -> urlToHandle = resolvePushNotificationUrl(intent)
            }
        }

        updateNightMode(null)

        // All three observers are tied to this activity's lifecycle, so they stop delivering once
        // it is destroyed.
        deepLinkState.loginListeners.observe(this, SessionObserver<Any>(deepLinkState, this))
        // The launch intent is tried first. If it is not a private-scheme VIEW intent, the
        // resolver waits for onNewIntent.
        deepLinkState.uriListeners.observe(this, CallbackObserver<Any>(deepLinkState) { resolver: DeepLinkResolver ->
            if (!dispatchDeepLink(intent, resolver)) {
                pendingDeepLinkResolver = resolver
            }
        })
        deepLinkState.resultListeners.observe(this, LoginObserver<Any>(deepLinkState) { resolver: ActivityResultHandler ->
            activityResultHandler = resolver
        })
        component.feedConfig.updateWindowSize(this)

        // Recomputes the bar colours on every config emission, the same way onConfigurationChanged
        // does after a night-mode switch.
        component.profile.configState.observe(this, Observer {
            it?.let { config ->
                val rootContext = RootContext(
                    ConfigContext(
                        component,
                        config,
                        ConditionEvaluator(
                            config,
                            IsLoggedInFunction(component.apiClient),
                            component.taxonomyCache,
                            component.loginState
                        )
                    )
                )
                val backgroundColor = NavigationBarScreen(rootContext).backgroundColor
                window.statusBarColor = e.d.a.b.c.q.d.V(backgroundColor, 0x40000000)
                window.navigationBarColor = e.d.a.b.c.q.d.V(backgroundColor, 0x40000000)
            }
        })

        // Each new push token from the messaging service is forwarded to the model.
        CoreFirebaseMessagingService.tokenData.observe(this, Observer { newToken ->
            viewModel.onPushTokenChanged(newToken)
        })

        // No-op observers keep these live data sources active
        viewModel.pages.observe(this, Observer { })
        viewModel.sections.observe(this, Observer { })

        // The graph is only set on first creation. On recreation the NavController restores its
        // own back stack.
        if (savedInstanceState == null) {

            // For example, a WAITING_FOR_LOGIN state starts at loginFragment, and any other state
            // starts at contentFragment.
            val startDestinationId =
                if (viewModel.getLoginState() == LoginState.WAITING_FOR_LOGIN) {
                    R.id.loginFragment
                } else {
                    R.id.contentFragment
                }
            val navController = findNavController(R.id.nav_host_fragment)
            val navGraph = navController.navInflater.inflate(R.xml.navigation).also {
                it.startDestination = startDestinationId
            }
            navController.setGraph(navGraph, null)
        }

        lifecycleScope.launch {
            coroutineScope {
                // Receives the https link, the push URL or null, together with the launch intent.
                viewModel.start(urlToHandle, intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)

        // Reads the pending resolver and clears it in one step. A successful dispatch returns
        // early and skips the push and link handling below, and a failed one stores the resolver
        // again.
        pendingDeepLinkResolver.takeIf {
            it.also {
                pendingDeepLinkResolver = null
            } != null
        }?.let { resolver ->
            if (dispatchDeepLink(intent, resolver)) return
            pendingDeepLinkResolver = resolver
        }

        // Any intent with a push tag stops here, including tags matched by neither branch.
        if (intent.hasExtra("pushNotificationTag")) {
            when (intent.getStringExtra("pushNotificationTag")) {
                "default" -> resolvePushNotificationUrl(intent)?.let {
                    viewModel.handleUniversalLink(it)
                }

                "chat" -> {
                    intent.getStringExtra("CONVERSATION_ID")?.let {
                        viewModel.openConversation(it)
                    }
                }

            }
            return
        }
        // The error call throws IllegalStateException when an https VIEW intent carries no data.
        if (intent.action == Intent.ACTION_VIEW && intent.scheme == "https") {
            val dataString = intent.dataString ?: error("Expected data on deep link")
            component.viewModels.handleUniversalLink(dataString)
        } else {
            Log.w("HardCore", "Expected universal link but got: ${intent.data}")
        }
    }

    override fun onPause() {
        super.onPause()
        // Guards against a pause that comes before onCreate has assigned the model.
        if (::viewModel.isInitialized) {
            viewModel.onActivityPaused()
        }
    }

    override fun onResume() {
        super.onResume()
        val dm = DisplayMetrics()
        // getRealMetrics reports the full display size, including the areas under the system bars.
        windowManager.defaultDisplay.getRealMetrics(dm)

        val viewModel = this.viewModel
        // The pixel size is multiplied by density, so 1080 px at density 2.625 becomes 2835.
        val width = (dm.widthPixels * dm.density).toInt()
        val height = (dm.heightPixels * dm.density).toInt()
        viewModel.onActivityResumed(width, height)
    }

    override fun onDestroy() {
        // If the wizard screen is showing, finish() is called before the normal destroy.
        if (findNavController().currentDestination?.id == R.id.wizardFragment) {
            finish()
        }
        super.onDestroy()
    }

    /**
     * Resolved through appComponent() on every access rather than cached.
     */
    private val component: AppComponent get() = appComponent()

    private val deepLinkState: SessionHolder get() = component.session

    /**
     * Returns the payload's "url" entry or null straight away. The push_clicked analytics event is
     * built and queued on an IO coroutine that this method does not wait for.
     */
    private fun resolvePushNotificationUrl(
        intent: Intent,
    ): String? {
        val pushNotification = intent.getParcelableExtra<RemoteMessage>("pushNotificationPayload")
        val url = pushNotification?.data?.get("url")
        GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
            val analyticsTracker = component.sessionCache
            // The message id falls back to 1 when it is null.
            val eventData =
                "\n      \"type\": \"push_clicked\",\n       \"msg\": \"${pushNotification.messageId ?: 1}\"\n    ".trimIndent()
            // cdate is wall-clock milliseconds and tz comes from AnalyticsTracker. The eventData
            // lines are indented by four spaces and spliced into the object before trimIndent.
            val event =
                "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsTracker.getUtcOffsetMinutes()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${eventData.prependIndent("    ")}\n  }\n".trimIndent()
            analyticsTracker.add(AnalyticsEvent(jsonValue = event))
        }
        return url
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController().navigateUp()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The handler is cleared before it is called, so each registration receives at most one
        // result. When no handler is set, nothing is forwarded.
        activityResultHandler.also {
            activityResultHandler = null
        }?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Prefers the nested content_nav_host_fragment controller. If looking it up throws,
     * runCatching swallows the exception and the top-level nav_host_fragment is used instead.
     */
    internal fun findNavController(): NavController {
        // look to see if the app's navigation should be owned by a sub-navcontroller.
        // be tolerant: if used without sub-navigation we need to find it from the app.
        kotlin.runCatching {
            // This return leaves findNavController itself, not only the runCatching block.
            return findNavController(R.id.content_nav_host_fragment)
        }

        return findNavController(R.id.nav_host_fragment)
    }

    private fun dispatchDeepLink(intent: Intent, resolver: DeepLinkResolver): Boolean {
        // Only ACTION_VIEW intents whose scheme is not https reach the resolver, so custom schemes
        // count as private links. Such an intent without data throws IllegalStateException.
        return if (intent.action == Intent.ACTION_VIEW && intent.scheme != "https") {
            val data = intent.data ?: error("Expected data on deep link")
            resolver.onUriSelected(data)
            true
        } else {
            Log.w("HardCore", "Expected private deep link but got: ${intent.data}")
            // A false result tells both callers to keep the resolver pending.
            false
        }
    }
}
