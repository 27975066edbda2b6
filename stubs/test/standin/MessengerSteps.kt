// Launcher plumbing (test scope): the user's steps into the messenger (the app opened on its tab), and waiting for a text to show.
package standin

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.CoreActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

object MessengerSteps {
  /**
   * Starts the app and signs in (as a user who has been through the welcome wizard) with the seed
   * config's messenger tab first, so that the app opens on the conversations list; waits until
   * [shows] is on the screen. The app shows at most 5 tabs (ContentNavBinding) and the seed config
   * names 6: the settings tab stays out.
   */
  fun openMessenger(backend: Backend, shows: String): ActivityController<CoreActivity> {
    @Suppress("UNCHECKED_CAST")
    (backend.account("u-anna")["preferences"] as MutableMap<String, Any?>)["completedWizards"] = listOf("welcome")
    @Suppress("UNCHECKED_CAST")
    val tabs = ((backend.config["app"] as Map<*, *>)["layout"] as Map<*, *>)["tabs"] as MutableList<Any?>
    tabs.removeAll { (it as Map<*, *>)["type"] == "settings" }
    tabs.sortBy { (it as Map<*, *>)["type"] != "messenger" }
    freshProcess()
    AppStart.deviceId()
    validatedNetwork()
    return Steps.startSignedIn().also { waitFor(it, shows, suffix = true) }
  }

  /**
   * The host's part: each app start is a new process, but WorkManager's instance and the app's
   * database are static and would keep the previous test's (its application, session, rows):
   * dropped here, the app makes its own on first use (CoreApplication is WorkManager's Configuration.Provider).
   */
  fun freshProcess() {
    for (name in listOf("sDefaultInstance", "sDelegatedInstance"))
      WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    CoreDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
  }

  /**
   * The host's part: the device's network is validated (Robolectric's has no capabilities), as
   * WorkManager's CONNECTED constraint on the message posts requires; else no post ever runs.
   */
  fun validatedNetwork() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper until a shown view has [text], or ends with it where [suffix] (or [maxMillis] have passed); fails with the screen. */
  fun waitFor(controller: ActivityController<CoreActivity>, text: String, suffix: Boolean = false, maxMillis: Long = 20_000) {
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
      if (shows(controller, text, suffix)) return
      Steps.settle(controller, maxMillis = 500)
    }
    error("no \"$text\" on the screen:\n" + ScreenDump.of(controller.get()))
  }

  fun shows(controller: ActivityController<CoreActivity>, text: String, suffix: Boolean = false) =
    Steps.find(controller.get().findViewById(android.R.id.content)) {
      it is TextView && it.isShown && it.text.toString().let { t -> t == text || suffix && t.endsWith(text) }
    } != null
}
