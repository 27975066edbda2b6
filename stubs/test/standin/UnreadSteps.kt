// Launcher plumbing (test scope): what the messenger shows of unread messages: the tab's badge and a conversation row's texts.
package standin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.grid.PagedRowsView
import org.robolectric.android.controller.ActivityController

object UnreadSteps {
  /** The badge shown on the first tab (MessengerSteps.openMessenger puts the messenger there), or null when none shows. */
  fun tabBadge(controller: ActivityController<CoreActivity>): String? {
    val tab = Steps.find(root(controller)) { it is BottomNavigationItemView } ?: return null
    return (Steps.find(tab) { it is TextView && it.isShown && it.parent is ConstraintLayout } as TextView?)?.text?.toString()?.takeIf { it.isNotEmpty() }
  }

  /** The shown texts of the conversations list's row that shows [text]. */
  fun rowTexts(controller: ActivityController<CoreActivity>, text: String): List<String> {
    val list = Steps.find(root(controller)) { it is PagedRowsView && it.isShown } as ViewGroup? ?: return emptyList()
    val row = (0 until list.childCount).map { list.getChildAt(it) }
      .firstOrNull { row -> Steps.find(row) { it is TextView && it.isShown && it.text.toString() == text } != null } ?: return emptyList()
    val texts = mutableListOf<String>()
    Steps.find(row) { if (it is TextView && it.isShown && it.text.isNotEmpty()) texts.add(it.text.toString()); false }
    return texts
  }

  /** Runs the main looper until [check] holds (or [maxMillis] have passed); fails with the screen. */
  fun waitUntil(controller: ActivityController<CoreActivity>, what: String, maxMillis: Long = 20_000, check: () -> Boolean) {
    if (!Steps.waitFor(controller, maxMillis, check)) error("$what:\n" + ScreenDump.of(controller.get()))
  }

  private fun root(controller: ActivityController<CoreActivity>): View = controller.get().findViewById(android.R.id.content)
}
