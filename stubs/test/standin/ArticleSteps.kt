// Launcher plumbing (test scope): the steps of the article jobs' tests: open a universal link as the system hands it to the app, find the fragment on screen.
package standin

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object ArticleSteps {
  /** Starts the app and signs in as an account that has been through the initial wizard already (its content screen comes first). */
  fun startSignedIn(backend: Backend): ActivityController<CoreActivity> {
    @Suppress("UNCHECKED_CAST")
    val prefs = backend.accounts.first()["preferences"] as MutableMap<String, Any?>
    prefs["completedWizards"] = listOf("welcome")
    return Steps.startSignedIn()
  }

  /** The app's universal link to article [id] (`https://app.customer.example/a/<id>`, a trusted host). */
  fun articleLink(id: Long) = "https://app.customer.example/a/$id"

  /** Hands [url] to the running activity as the system does with a verified link (a new VIEW intent), then waits until the screen settles. */
  fun openLink(controller: ActivityController<CoreActivity>, url: String) {
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    Steps.settle(controller)
  }

  /** The resumed fragment of type [type] with a view, searched through all fragment managers; null if none. */
  fun <T : Fragment> shown(controller: ActivityController<CoreActivity>, type: Class<T>): T? =
    find(controller.get().supportFragmentManager, type)

  private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
    for (f in manager.fragments) {
      if (type.isInstance(f) && f.isResumed && f.view != null) return type.cast(f)
      find(f.childFragmentManager, type)?.let { return it }
    }
    return null
  }

  /** Polls [test] while running the main looper, up to [maxMillis]. */
  fun waitFor(controller: ActivityController<CoreActivity>, maxMillis: Long = 15_000, test: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
      if (test()) return true
      Steps.settle(controller, 500)
    }
    return test()
  }
}
