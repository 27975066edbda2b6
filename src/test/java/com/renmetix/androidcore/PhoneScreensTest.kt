/*
 * Walks a phone-sized screen from the login prompt through the welcome wizard, every bottom tab
 * and the settings, touching real controls the way a finger would. On each screen, look adds
 * TouchSteps.faults under a label, and shown finds a visible view that passes a test or fails with
 * a dump. Faults are only gathered along the way and asserted once at the end, so a single run
 * reports every screen's faults instead of stopping at the first.
 */
package com.renmetix.androidcore

import android.view.View
import android.widget.Button
import androidx.appcompat.view.menu.ActionMenuItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renmetix.albertschweitzer.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ScreenDump
import standin.StandInServerRule
import standin.StartSteps
import standin.Steps
import standin.TouchSteps

/** On a phone of 360 by 740 dp, every screen a finger reaches from the start shows its controls whole, on the screen and touchable. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreensTest {
  @get:Rule val server = StandInServerRule()

  /** Login prompt, the welcome wizard's steps, each tab of the content screen and the settings, each reached by a touch from the one before. */
  @Test fun screensFromTheStartFitAPhone() {
    val controller = Steps.start()
    val faults = mutableListOf<String>()
    fun look(screen: String) = TouchSteps.faults(controller).forEach { faults += "$screen: $it" }
    fun shown(what: String, test: (View) -> Boolean) = Steps.find(controller.get().window.decorView) { it.isShown && test(it) } ?: error("no $what:\n" + ScreenDump.of(controller.get()))
    look("login prompt")
    TouchSteps.touch(controller, shown("login button") { it is Button })
    StartSteps.awaitRefresh(controller)
    var step = 0
    // The wizard's length is not fixed, so the loop presses the forward menu button while the
    // destination is still the wizard. The cap of 10 stops a wizard that never leaves; in that
    // case the assertion on the content destination fails after the loop.
    while (StartSteps.destination(controller) == R.id.wizardFragment && step < 10) {
      look("wizard step ${++step}")
      TouchSteps.touch(controller, shown("forward button") { it is ActionMenuItemView })
    }
    StartSteps.awaitRefresh(controller)
    assertEquals(R.id.contentFragment, StartSteps.destination(controller))
    val tabs = controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
    // Each tab is touched through the view whose id equals its menu item's id, in menu order, and
    // then checked under that item's title.
    for (tab in 0 until tabs.size()) {
      TouchSteps.touch(controller, controller.get().findViewById(tabs.getItem(tab).itemId))
      look("tab ${tabs.getItem(tab).title}")
    }
    // The test goes back to the first tab, whose top bar holds the settings menu button; that
    // button is matched by its title, ignoring case.
    TouchSteps.touch(controller, controller.get().findViewById(R.id.content_navigation_0))
    TouchSteps.touch(controller, shown("settings button") { it is ActionMenuItemView && "settings".equals(it.itemData?.title?.toString(), ignoreCase = true) })
    look("settings")
    // The message is the screen dump and the expected value is empty, so an empty fault list
    // passes, and otherwise the failure shows the faults one per line.
    assertEquals(ScreenDump.of(controller.get()), "", faults.joinToString("\n"))
  }
}
