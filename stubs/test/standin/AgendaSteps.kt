// Launcher plumbing (test scope): the steps of the agenda, magazine, insert and poll jobs' tests.
package standin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object AgendaSteps {
  /** Taps the home index's card of the channel labelled [label] (its clickable layout, beside the label), then waits until the screen settles. */
  fun openChannel(controller: ActivityController<CoreActivity>, label: String) {
    val host = controller.get().findViewById<View>(R.id.content_nav_host_fragment)
    var text: View? = null
    // the card may lie below the grid's end on screen (thumbnails grow as they load): scroll the grid to its end meanwhile
    Steps.waitFor(controller, maxMillis = 30_000) {
      text = Steps.find(host) { it is TextView && it.isShown && it.text.toString() == label }
      if (text == null) (Steps.find(host) { it is RecyclerView && it.isShown } as RecyclerView?)?.let { grid -> grid.adapter?.let { grid.scrollToPosition(it.itemCount - 1) } }
      text != null
    }
    text ?: error("no channel \"$label\":\n" + ScreenDump.of(controller.get()))
    val card = text!!.parent as ViewGroup
    val target = Steps.find(card) { it.hasOnClickListeners() && it.isShown } ?: error("no clickable card for \"$label\":\n" + ScreenDump.of(controller.get()))
    target.performClick()
    Steps.settle(controller)
  }

  /** The shown texts under [root], in screen order. */
  fun texts(root: View): List<String> = mutableListOf<String>().also { list ->
    Steps.find(root) { if (it is TextView && it.isShown) list.add(it.text.toString()); false }
  }
}
