// Launcher plumbing (test scope): the user's steps into the messenger: its tab, and waiting for a text to show.
package standin

import android.widget.TextView
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object MessengerSteps {
  /**
   * Starts the app, signs in (as a user who has been through the welcome wizard) and opens the
   * messenger's tab ("Messages"), waiting until [shows] is on the screen.
   */
  fun openMessenger(backend: Backend, shows: String): ActivityController<CoreActivity> {
    @Suppress("UNCHECKED_CAST")
    (backend.account("u-anna")["preferences"] as MutableMap<String, Any?>)["completedWizards"] = listOf("welcome")
    // the app shows at most 5 tabs (ContentNavBinding), the seed config names 6: the settings tab stays out
    @Suppress("UNCHECKED_CAST")
    (((backend.config["app"] as Map<*, *>)["layout"] as Map<*, *>)["tabs"] as MutableList<Any?>).removeAll { (it as Map<*, *>)["type"] == "settings" }
    return Steps.startSignedIn().also { Steps.tap(it, "Messages"); waitFor(it, shows) }
  }

  /** Runs the main looper until a shown view has [text] (or [maxMillis] have passed); fails with the screen. */
  fun waitFor(controller: ActivityController<CoreActivity>, text: String, maxMillis: Long = 20_000) {
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
      if (shows(controller, text)) return
      Steps.settle(controller, maxMillis = 500)
    }
    error("no \"$text\" on the screen:\n" + ScreenDump.of(controller.get()))
  }

  fun shows(controller: ActivityController<CoreActivity>, text: String) =
    Steps.find(controller.get().findViewById(android.R.id.content)) { it is TextView && it.isShown && it.text.toString() == text } != null
}
