// Launcher plumbing (test scope): the user's steps into the messenger (the app opened on its tab), and waiting for a text to show.
package standin

import android.widget.TextView
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object MessengerSteps {
  /**
   * Starts the app and signs in (as a user who has been through the welcome wizard) with the seed
   * config's messenger tab first, so that the app opens on the conversations list; waits until
   * [shows] is on the screen.
   */
  fun openMessenger(backend: Backend, shows: String): ActivityController<CoreActivity> {
    @Suppress("UNCHECKED_CAST")
    val tabs = ((backend.config["app"] as Map<*, *>)["layout"] as Map<*, *>)["tabs"] as MutableList<Any?>
    tabs.sortBy { (it as Map<*, *>)["type"] != "messenger" }
    Steps.freshProcess()
    return Steps.startSignedIn(backend).also { waitFor(it, shows, suffix = true) }
  }

  /** Runs the main looper until a shown view has [text], or ends with it where [suffix] (or [maxMillis] have passed); fails with the screen. */
  fun waitFor(controller: ActivityController<CoreActivity>, text: String, suffix: Boolean = false, maxMillis: Long = 20_000) {
    Steps.waitForText(controller, maxMillis) { it == text || suffix && it.endsWith(text) }
  }

  fun shows(controller: ActivityController<CoreActivity>, text: String, suffix: Boolean = false) =
    Steps.find(controller.get().findViewById(android.R.id.content)) {
      it is TextView && it.isShown && it.text.toString().let { t -> t == text || suffix && t.endsWith(text) }
    } != null
}
