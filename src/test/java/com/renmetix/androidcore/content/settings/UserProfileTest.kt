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
import com.renmetix.androidcore.content.peoplefinder.PeopleFinderTest
import standin.ArticleSteps
import standin.PeopleSteps
import standin.SettingsSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UserProfileTest {
  @get:Rule val server = StandInServerRule()

  /** Settings' "My profile" row shows the signed-in user's profile from the server. */
  @Test fun showsTheSignedInUsersProfile() {
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PeopleFinderTest.PEOPLE_TAB) // opened from a tab, as the top bar's settings button does (SettingsSteps)
    PeopleSteps.open(controller) { navigation, view -> navigation.openSettings(view, mapOf("name" to "main")) }
    PeopleSteps.waitFor(controller, "My profile")
    Steps.tap(controller, "My profile")
    PeopleSteps.waitFor(controller, "Anna Berger")
    PeopleSteps.waitFor(controller, "Communications")
  }

  /** Settings' last rows: "About" opens the article its selector picks, "Canteen" the plug-in's entry page. */
  @Test fun aboutAndCanteenRowsOpenTheirPages() {
    val controller = Steps.startSignedIn(server.backend)
    SettingsSteps.openSettings(controller)
    fun tapLastRow(title: String) {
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
    val loaded = Steps.waitFor(controller) {
      ArticleSteps.first(controller.get().findViewById(android.R.id.content), PluginWebView::class.java)
        ?.let { shadowOf(it).lastLoadedUrl?.startsWith("https://platform.example/plugins/canteen/today") } == true
    }
    assertTrue("no canteen page", loaded)
  }
}
