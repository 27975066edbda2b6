package com.renmetix.androidcore.grid.article.toolbar

import com.renmetix.albertschweitzer.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.AgendaSteps
import standin.ContentSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.list
import standin.long
import standin.map

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreApplication starts
@Config(qualifiers = "h4000dp") // a tall screen: the whole list shows
class SourceLabelTest {
  @get:Rule val server = StandInServerRule()

  /** An article row's byline shows its source and date; tapping the source opens the channel filtered to that source. */
  @Test fun tappingTheSourceLabelOpensTheChannelFilteredToIt() {
    // The config is changed under the backend's lock, so a request served meanwhile does not see
    // the list half changed.
    synchronized(server.backend) {
      // the news channel also carries the research desk
      val research = server.backend.sources().getValue(5003L)
      // Source 5003 is added to the sources of channel 101, so research desk articles are listed
      // in that channel.
      server.backend.config["channels"].list().first { it.map()["id"].long() == 101L }.map()["sources"].list().add(research)
    }
    val controller = Steps.startSignedIn(server.backend)
    ContentSteps.waitForText(controller, "Home")
    controller.get().findViewById<android.view.View>(R.id.content_navigation_1).performClick()
    ContentSteps.waitForText(controller, "Lab discovers faster battery charging")
    ContentSteps.waitForText(controller, "May 6, 2024")
    val label = Steps.waitForText(controller) { it == "Research desk" }
    // The label must sit directly in ArticleToolBarView, so the tapped text is the byline's and
    // not some other view's.
    assertTrue(label.parent is ArticleToolBarView)
    label.performClick()
    // The list counts as filtered once the research article is still shown and the library
    // article, from another source, is gone.
    val filtered = Steps.waitFor(controller) {
      val texts = AgendaSteps.texts(controller.get().findViewById(android.R.id.content))
      "Lab discovers faster battery charging" in texts && "New library opens its doors" !in texts
    }
    assertTrue("not filtered to the research desk:\n" + ScreenDump.of(controller.get()), filtered)
  }
}
