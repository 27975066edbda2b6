// Launcher plumbing (test scope): waiting for what the content screen shows after sign-in.
package standin

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object ContentSteps {
  /** Pulls [layout] down as a swipe does once released past its trigger: the layout calls its refresh listener. */
  fun pull(layout: SwipeRefreshLayout) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener
    layout.isRefreshing = true
    listener.onRefresh()
  }

  /** Runs the main looper until a shown view has [text] (or [maxMillis] pass), and returns that view. */
  fun waitForText(controller: ActivityController<CoreActivity>, text: String, maxMillis: Long = 30_000): View =
    Steps.waitForText(controller, maxMillis) { it == text }
}
