// Launcher plumbing (test scope): steps the people and settings tests share (wait for a text, find views on the screen).
package standin

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.content.navigation.ContentNavigation
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.content.ContentFragment
import com.renmetix.androidcore.content.ContentViewModel
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object PeopleSteps {
  /** The content screen (the main graph's contentFragment). */
  fun contentFragment(controller: ActivityController<CoreActivity>): ContentFragment =
    controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
      .firstOrNull { it is ContentFragment } as ContentFragment? ?: error("no content screen:\n" + ScreenDump.of(controller.get()))

  /** The app's ContentNavigation for the current config, as the content screen holds it. */
  fun navigation(controller: ActivityController<CoreActivity>): ContentNavigation =
    ViewModelProvider(contentFragment(controller))[ContentViewModel::class.java].activeContent.value ?: error("no config loaded")

  /** A view of the selected tab's graph: the app's navigation finds its NavController from it. */
  fun tabView(controller: ActivityController<CoreActivity>): View =
    contentFragment(controller).childFragmentManager.primaryNavigationFragment?.view
      ?: controller.get().findViewById(R.id.content_nav_host_fragment)

  /** Selects the bottom navigation's tab [index] once the tabs are built (as a tap on it does), then lets it settle. */
  fun selectTab(controller: ActivityController<CoreActivity>, index: Int, maxMillis: Long = 60_000) {
    val end = System.currentTimeMillis() + maxMillis
    val bottomNav = controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
    while (bottomNav.menu.size() <= index && System.currentTimeMillis() < end) SignInBrowser.settle(controller, maxMillis = 2_000, quietMillis = 500)
    if (bottomNav.menu.size() <= index) error("no tab $index:\n" + ScreenDump.of(controller.get()))
    bottomNav.selectedItemId = bottomNav.menu.getItem(index).itemId
    Steps.settle(controller)
  }

  /** Opens a screen as the app's ContentNavigation does (from the selected tab), then lets it settle. */
  fun open(controller: ActivityController<CoreActivity>, how: (ContentNavigation, View) -> Unit) {
    how(navigation(controller), tabView(controller))
    Steps.settle(controller)
  }

  private fun root(controller: ActivityController<CoreActivity>): View = controller.get().findViewById(android.R.id.content)

  /** The texts shown on the screen. */
  fun texts(controller: ActivityController<CoreActivity>): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
      if (v is TextView && v.isShown) out.add(v.text.toString())
      if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root(controller))
    return out
  }

  /** Settles the screen until some shown text contains [text] (or fails with the screen). */
  fun waitFor(controller: ActivityController<CoreActivity>, text: String, maxMillis: Long = 30_000) {
    Steps.waitForText(controller, maxMillis) { text in it }
  }

  /** The first shown view of type [T]. */
  inline fun <reified T : View> view(controller: ActivityController<CoreActivity>): T =
    Steps.find(controller.get().findViewById(android.R.id.content)) { it is T && it.isShown } as T?
      ?: error("no ${T::class.java.simpleName} on the screen:\n" + ScreenDump.of(controller.get()))
}
