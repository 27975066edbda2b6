package com.renmetix.androidcore.content.settings

import androidx.recyclerview.widget.RecyclerView
import com.renmetix.androidcore.engine.plugin.PluginWebView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.PeopleSteps
import standin.SettingsSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UserProfileTest {
  @get:Rule val server = StandInServerRule()

  /** Settings' last rows: "About" opens the article its selector picks, "Canteen" the plug-in's entry page. */
  @Test fun aboutAndCanteenRowsOpenTheirPages() {
    val controller = Steps.startSignedIn(server.backend)
    SettingsSteps.openSettings(controller)
    // The rows sit at the end of the list. Each tap scrolls the shown RecyclerView to its last
    // item and settles first, so the row is laid out before it is tapped by its text.
    fun tapLastRow(title: String) {
      // With no shown RecyclerView, the cast fails here before any tap.
      val table = Steps.find(controller.get().findViewById(android.R.id.content)) { it is RecyclerView && it.isShown } as RecyclerView
      table.scrollToPosition(table.adapter!!.itemCount - 1)
      Steps.settle(controller)
      Steps.tap(controller, title)
    }
    tapLastRow("About")
    PeopleSteps.waitFor(controller, "Grant for climate research")
    controller.get().onBackPressedDispatcher.onBackPressed()
    Steps.settle(controller)
    tapLastRow("Canteen")
    // Only the URL's start is compared, so anything after "today" is allowed.
    val loaded = Steps.waitFor(controller) {
      ArticleSteps.first(controller.get().findViewById(android.R.id.content), PluginWebView::class.java)
        ?.let { shadowOf(it).lastLoadedUrl?.startsWith("https://platform.example/plugins/canteen/today") } == true
    }
    assertTrue("no canteen page", loaded)
  }
}
