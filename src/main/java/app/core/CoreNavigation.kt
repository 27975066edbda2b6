package app.core

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.article.detail.RootContext
import app.client.AppConfig
import app.content.navigation.ContentNavigation
import app.observe.ActivityCallback
import com.renmetix.albertschweitzer.R
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Navigation of the app's main screen, run on the activity that the session hands out.
 */
class CoreNavigation(private val session: SessionHolder) {

    /**
     * Has to be set before currentContent or openLink is called.
     */
    lateinit var component: AppComponent

    /**
     * Suspends until the session hands out an activity and runs action in that callback; a second
     * callback for the same call would resume twice and throw.
     */
    private suspend fun <T> withActivity(action: (FragmentActivity) -> T): T =
        suspendCancellableCoroutine { continuation ->
            session.publishLogout(object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    continuation.resume(action(activity))
                }
            })
        }

    suspend fun navigate(destinationId: Int) {
        withActivity { Navigation.findNavController(it, R.id.nav_host_fragment).navigate(destinationId) }
    }

    suspend fun reload(destinationId: Int) {
        withActivity {
            val navController = Navigation.findNavController(it, R.id.nav_host_fragment)
            // The destination itself is popped (inclusive) before navigating to it, so it is
            // recreated rather than stacked twice.
            navController.popBackStack(destinationId, true)
            navController.navigate(destinationId)
        }
    }

    suspend fun setBottomBarVisible(visible: Boolean) {
        withActivity { it.findViewById<View>(R.id.bottom_navigation)?.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /** Runs [block] with a view of the content, from which the content's NavController is found. */
    suspend fun withContentView(block: suspend CoreNavigation.(View) -> Unit) {
        val view = withActivity {
            // Falls back to the main host when the activity has no content host.
            it.findViewById<View>(R.id.content_nav_host_fragment) ?: it.findViewById<View>(R.id.nav_host_fragment)
        }
        // The block runs on Main, where views and NavController calls have to be used.
        withContext(Dispatchers.Main) { block(view) }
    }

    suspend fun openLink(link: String, view: View) {
        ContentNavigation(currentContent()).handleSelectOnNotificationLink(link, view)
    }

    /** The root context of the current remote config; waits for a config if none is loaded yet. */
    suspend fun currentContent(): RootContext {
        // A loaded config is used at once; otherwise the wait runs on Main, where observeForever
        // has to be called.
        val config = component.profile.getConfig() ?: withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<app.config2.AppConfig> { continuation ->
                val configState = component.profile.configState
                val observer = object : Observer<app.config2.AppConfig?> {
                    override fun onChanged(value: app.config2.AppConfig?) {
                        if (value != null) {
                            // Removed before resuming, so later configs cannot resume the
                            // continuation a second time.
                            configState.removeObserver(this)
                            continuation.resume(value)
                        }
                    }
                }
                configState.observeForever(observer)
                // A cancelled wait removes the observer so it does not outlive the caller.
                continuation.invokeOnCancellation { configState.removeObserver(observer) }
            }
        }
        return RootContext(AppConfig.ConfigFactory(component).create(config))
    }
}
