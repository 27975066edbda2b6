// Launcher plumbing (test scope): the settings jobs' steps: open the settings screen as a user does, from the top bar's settings button.
package standin

import androidx.appcompat.view.menu.ActionMenuItemView
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object SettingsSteps {
  /** Taps the top bar's settings button (the config's navigationBar item of type "settings"), then waits for the settings' [firstRow]. */
  fun openSettings(controller: ActivityController<CoreActivity>, firstRow: String = "My profile") {
    val found = Steps.waitFor(controller, 30_000) { settingsButton(controller) != null }
    if (!found) error("no settings button in the top bar:\n" + ScreenDump.of(controller.get()))
    settingsButton(controller)!!.performClick()
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, firstRow)
  }

  private fun settingsButton(controller: ActivityController<CoreActivity>) =
    Steps.find(controller.get().findViewById(android.R.id.content)) {
      it is ActionMenuItemView && it.isShown && "settings".equals(it.itemData?.title?.toString(), ignoreCase = true)
    }
}
