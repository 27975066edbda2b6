// Launcher plumbing (test scope): the steps of the agenda, magazine, insert and poll jobs' tests.
package standin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object AgendaSteps {
  /** Taps the home index's card of the channel labelled [label] (its clickable layout, beside the label), then waits until the screen settles. */
  fun openChannel(controller: ActivityController<CoreActivity>, label: String) {
    ContentSteps.waitForText(controller, label)
    val host = controller.get().findViewById<View>(R.id.content_nav_host_fragment)
    val text = Steps.find(host) { it is TextView && it.isShown && it.text.toString() == label } ?: error("no channel \"$label\":\n" + ScreenDump.of(controller.get()))
    val card = text.parent as ViewGroup
    val target = Steps.find(card) { it.hasOnClickListeners() && it.isShown } ?: error("no clickable card for \"$label\":\n" + ScreenDump.of(controller.get()))
    target.performClick()
    Steps.settle(controller)
  }

  /** The shown texts under [root], in screen order. */
  fun texts(root: View): List<String> = mutableListOf<String>().also { list ->
    Steps.find(root) { if (it is TextView && it.isShown) list.add(it.text.toString()); false }
  }
}
