package com.renmetix.androidcore.content

import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renmetix.albertschweitzer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.Backend
import standin.ContentSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.TouchSteps
import standin.list
import standin.map
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreApplication starts
class ContentScreenTest {
  @get:Rule val server = StandInServerRule()

  /** After sign-in the content screen shows the config's tabs, each with its label, and, on the home index, the channels with their newest article. */
  @Test fun signedInShowsTabsAndHomeChannelArticles() {
    val controller = Steps.startSignedIn(server.backend)
    ContentSteps.waitForText(controller, "Home")
    ContentSteps.waitForText(controller, "Campus news")
    ContentSteps.waitForText(controller, "New library opens its doors")
    assertNotNull("a tab shows its icon alone:\n" + ScreenDump.of(controller.get()), Steps.find(controller.get().findViewById(R.id.bottom_navigation)) {
      it is TextView && it.isShown && it.text.toString() == "Messages" })
  }

  /**
   * Tapping the News tab shows the news channel's articles, older ones too; their rows show their text once and no large date (the config
   * leaves showLargeDate off), though its selector leaves out live events. Back on Home after the Events tab, the top bar is the home tab's own (title, settings button).
   */
  @Test fun newsTabShowsTheNewsChannelAndHomeKeepsItsBar() {
    // the news selector also leaves out live events: the news channel is no event and stays in
    synchronized(server.backend) {
      server.backend.config["app"].map()["selectors"].map()["channel"].list().first { it.map()["id"] == "news" }.map()["exclude"] = mutableMapOf("liveEvent" to true)
    }
    val controller = Steps.startSignedIn(server.backend)
    ContentSteps.waitForText(controller, "Home")
    fun bar() = (Steps.find(controller.get().findViewById(android.R.id.content)) { it is Toolbar && it.isShown } as Toolbar?)?.title to
      Steps.find(controller.get().findViewById(android.R.id.content)) { it is ActionMenuItemView && it.isShown && it.itemData.title.toString() == "settings" }?.let { "settings" }
    Steps.waitFor(controller) { bar().second != null }
    val homeBar = bar()
    controller.get().findViewById<android.view.View>(R.id.content_navigation_1).performClick()
    ContentSteps.waitForText(controller, "News")
    ContentSteps.waitForText(controller, "New library opens its doors")
    TouchSteps.swipeTo(controller, "Canteen menu goes vegetarian on Fridays")
    ContentSteps.waitForText(controller, "Canteen menu goes vegetarian on Fridays")
    ContentSteps.waitForText(controller, "Fridays bring a fully vegetarian menu.") // shown once
    assertNull("a row shows the large date's month:\n" + ScreenDump.of(controller.get()),
      Steps.find(controller.get().findViewById(android.R.id.content)) { it is TextView && it.isShown && it.text.toString() == "May" })
    controller.get().findViewById<android.view.View>(R.id.content_navigation_2).performClick()
    ContentSteps.waitForText(controller, "Opening keynote: the future of learning")
    controller.get().findViewById<android.view.View>(R.id.content_navigation_0).performClick()
    Steps.settle(controller)
    assertEquals("the home tab's top bar", homeBar, bar())
  }

  /** Pulling the home index down fetches again: an article published meanwhile shows. */
  @Test fun pullToRefreshFetchesNewArticles() {
    val controller = Steps.startSignedIn(server.backend)
    ContentSteps.waitForText(controller, "New library opens its doors")
    synchronized(server.backend) {
      server.backend.articles.add(LinkedHashMap(server.backend.articles.first()).apply {
        put("id", 7100L); put("title", "Fresh from the press"); put("link", "https://app.customer.example/news/fresh")
        put("cdate", Backend.iso(Date())); put("mdate", Backend.iso(Date()))
      })
    }
    val refresh = Steps.find(controller.get().findViewById(android.R.id.content)) { it is SwipeRefreshLayout && it.isShown } as SwipeRefreshLayout
    ContentSteps.pull(refresh)
    ContentSteps.waitForText(controller, "Fresh from the press")
  }
}
