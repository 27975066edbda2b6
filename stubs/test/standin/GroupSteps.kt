// Launcher plumbing (test scope): the user's steps on the new-conversation and group screens (toolbar buttons, the table's last row, a dialog's button).
package standin

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.engine.table.TableView
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

object GroupSteps {
  private fun root(controller: ActivityController<CoreActivity>): View = controller.get().findViewById(android.R.id.content)

  /** Taps the shown toolbar button titled [title] (the wizard bars' forward button has the title ""), the screen's own toolbar first. */
  fun toolbarButton(controller: ActivityController<CoreActivity>, title: String) {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
      val toolbars = ArrayList<Toolbar>()
      Steps.find(root(controller)) { if (it is Toolbar && it.isShown) toolbars.add(it); false }
      for (toolbar in toolbars.reversed()) {
        val menu = toolbar.menu
        for (i in 0 until menu.size()) if (menu.getItem(i).title?.toString() == title) {
          menu.performIdentifierAction(menu.getItem(i).itemId, 0)
          Steps.settle(controller)
          return
        }
      }
      Steps.settle(controller, maxMillis = 500)
    }
    error("no toolbar button \"$title\":\n" + ScreenDump.of(controller.get()))
  }

  /** Settles the screen until a shown view inside the selected tab passes [test] (a screen opened in the background has come). */
  fun waitForView(controller: ActivityController<CoreActivity>, what: String, test: (View) -> Boolean): View {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
      Steps.find(controller.get().findViewById(R.id.content_nav_host_fragment)) { it.isShown && test(it) }?.let { return it }
      Steps.settle(controller, maxMillis = 500)
    }
    error("no $what on the screen:\n" + ScreenDump.of(controller.get()))
  }

  /** Scrolls the shown table screen to its last row (as the user does to reach it), then lets it settle. */
  fun showLastRow(controller: ActivityController<CoreActivity>) {
    val table = Steps.find(root(controller)) { it is TableView && it.isShown } as TableView? ?: error("no table:\n" + ScreenDump.of(controller.get()))
    table.scrollToPosition(table.adapter!!.itemCount - 1)
    Steps.settle(controller)
  }

  /** Taps the shown dialog's confirming button. */
  fun confirmDialog(controller: ActivityController<CoreActivity>) {
    val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: error("no dialog:\n" + ScreenDump.of(controller.get()))
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    Steps.settle(controller)
  }

  /** A person the stand-in knows, for a test's own data (as profiles.json holds them). */
  fun addPerson(backend: Backend, uid: String, firstName: String, lastName: String) {
    backend.profiles.add(linkedMapOf("uid" to uid, "mdate" to System.currentTimeMillis(), "groups" to listOf("staff"),
      "content" to mapOf("attributes" to mapOf("firstName" to firstName, "lastName" to lastName, "jobTitle" to "Editor"))))
  }
}
