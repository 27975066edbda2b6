// Launcher plumbing (test scope): the user's steps that every job's test starts with: start the app, sign in, tap a text.
package standin

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.engine.database.CoreDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

object Steps {
  /** Starts CoreActivity as the launcher does (the device's part first) and waits until its screen settles. */
  fun start(): ActivityController<CoreActivity> {
    AppStart.deviceId()
    AppStart.noCustomTabsBrowser()
    return Robolectric.buildActivity(CoreActivity::class.java).setup().also { settle(it) }
  }

  /** Starts the app and signs in through the login prompt's button and the stand-in login page. */
  fun startSignedIn(): ActivityController<CoreActivity> = start().also { signIn(it) }

  /** Starts the app and signs in as the first account, who has been through the config's initial wizard already (its content screen comes first). */
  fun startSignedIn(backend: Backend): ActivityController<CoreActivity> {
    wizardDone(backend)
    return startSignedIn()
  }

  /** The first account has completed the config's initial wizard (preferences.completedWizards): after sign-in the app shows content. */
  fun wizardDone(backend: Backend) {
    backend.accounts.first()["preferences"].map()["completedWizards"] = mutableListOf("welcome")
  }

  /**
   * The host's part before a start: a new process (WorkManager's instance and the app's database are static and
   * would keep an earlier start's: dropped, the app makes its own on first use) with the device's id, on a validated
   * network (Robolectric's has no capabilities; WorkManager's CONNECTED constraint needs them, else no post runs).
   */
  fun freshProcess() {
    for (name in listOf("sDefaultInstance", "sDelegatedInstance"))
      WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    CoreDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    AppStart.deviceId()
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Taps the login prompt's first button (log in) and answers the login page. */
  fun signIn(controller: ActivityController<CoreActivity>) {
    val button = find(controller.get().findViewById(android.R.id.content)) { it is Button && it.isShown } ?: error("no login button:\n" + ScreenDump.of(controller.get()))
    button.performClick()
    settle(controller)
  }

  /** Taps the first shown view whose text is [text] (or the view holding it), on the page before the tabs' labels, then waits until the screen settles. */
  fun tap(controller: ActivityController<CoreActivity>, text: String) {
    val view = listOfNotNull(controller.get().findViewById(R.id.content_nav_host_fragment), controller.get().findViewById<View>(android.R.id.content))
      .firstNotNullOfOrNull { root -> find(root) { it is TextView && it.isShown && it.text.toString() == text } }
      ?: error("no \"$text\" on the screen:\n" + ScreenDump.of(controller.get()))
    var target: View = view
    while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
    target.performClick()
    settle(controller)
  }

  fun settle(controller: ActivityController<CoreActivity>, maxMillis: Long = 30_000) =
    SignInBrowser.settle(controller, maxMillis = maxMillis, quietMillis = 1_500)

  fun find(v: View, test: (View) -> Boolean): View? {
    if (test(v)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
    return null
  }

  /** Polls [test] while running the main looper, up to [maxMillis]; answers whether it came true. */
  fun waitFor(controller: ActivityController<CoreActivity>, maxMillis: Long = 15_000, test: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
      if (test()) return true
      settle(controller, 500)
    }
    return test()
  }

  /** Runs the main looper until a shown text passes [match], and returns its view; fails with the screen after [maxMillis]. */
  fun waitForText(controller: ActivityController<CoreActivity>, maxMillis: Long = 30_000, match: (String) -> Boolean): View {
    var view: View? = null
    waitFor(controller, maxMillis) {
      view = find(controller.get().findViewById(android.R.id.content)) { it is TextView && it.isShown && match(it.text.toString()) }
      view != null
    }
    return view ?: error("no such text on the screen:\n" + ScreenDump.of(controller.get()))
  }
}
