// Launcher plumbing (test scope): the ticket and master-detail jobs' steps: tap a grid card by its title.
package standin

import android.widget.TextView
import androidx.cardview.widget.CardView
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object TicketSteps {
  /** Taps the shown grid card that shows [title] where the card takes taps (the card or the view over it), then lets the screen settle. */
  fun tapCard(controller: ActivityController<CoreActivity>, title: String) {
    val card = Steps.find(controller.get().findViewById(android.R.id.content)) { v ->
      v is CardView && v.isShown && Steps.find(v) { it is TextView && it.text.toString() == title } != null
    } ?: error("no \"$title\" card:\n" + ScreenDump.of(controller.get()))
    val target = Steps.find(card) { it.hasOnClickListeners() } ?: error("no tappable view in the \"$title\" card")
    target.performClick()
    Steps.settle(controller)
  }

}
