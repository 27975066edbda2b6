// Launcher plumbing (test scope): waiting for what the content screen shows after sign-in.
package standin

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object ContentSteps {
  /** The account that signs in (the first) has finished the config's initial wizard: after sign-in the app shows content. */
  fun wizardDone(backend: Backend) {
    backend.accounts.first()["preferences"].map()["completedWizards"] = mutableListOf("welcome")
  }

  /** Pulls [layout] down as a swipe does once released past its trigger: the layout calls its refresh listener. */
  fun pull(layout: SwipeRefreshLayout) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener
    layout.isRefreshing = true
    listener.onRefresh()
  }

  /** Runs the main looper until a shown view has [text] (or [maxMillis] pass), and returns that view. */
  fun waitForText(controller: ActivityController<CoreActivity>, text: String, maxMillis: Long = 30_000): View {
    val end = System.currentTimeMillis() + maxMillis
    while (true) {
      Steps.settle(controller, maxMillis = 500)
      val view = Steps.find(controller.get().findViewById(android.R.id.content)) { it is TextView && it.isShown && it.text.toString() == text }
      if (view != null) return view
      if (System.currentTimeMillis() > end) error("no \"$text\" on the screen:\n" + ScreenDump.of(controller.get()))
    }
  }
}
