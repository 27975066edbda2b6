package com.renmetix.androidcore.content.magazine

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.theme.IconName
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.grid.PagedGridView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.AgendaSteps
import standin.ArticleSteps
import standin.Backend
import standin.ContentSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.map
import standin.TouchSteps
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreActivity starts
class MagazineTest {
  @get:Rule val server = StandInServerRule()

  /** The news magazine loads its first page of articles; scrolling to its end loads the next page, down to the oldest article. */
  @Test fun scrollingToTheEndLoadsTheNextPage() {
    synchronized(server.backend) {
      val template = server.backend.articles.first()
      for (i in 1..30) server.backend.articles.add(LinkedHashMap(template).apply {
        put("id", 7300L + i); put("title", "Archive item $i"); put("link", "https://app.customer.example/news/archive-$i")
        put("likedBy", emptyList<String>())
        // in 2023, older than the seeded articles
        Backend.iso(Date(1672531200000L - i * 3600_000L)).let { put("cdate", it); put("mdate", it) }
      })
    }
    val controller = Steps.startSignedIn(server.backend)
    ContentSteps.waitForText(controller, "Home")
    controller.get().findViewById<android.view.View>(R.id.content_navigation_1).performClick()
    ContentSteps.waitForText(controller, "New library opens its doors")
    val loaded = Steps.waitFor(controller, maxMillis = 60_000) {
      val grid = ArticleSteps.shown(controller, MagazineFragment::class.java)?.let { ArticleSteps.first(it.requireView(), PagedGridView::class.java) }
      grid?.adapter?.let { grid.scrollToPosition(it.itemCount - 1) }
      grid != null && AgendaSteps.texts(grid).any { it == "Archive item 30" }
    }
    assertTrue("the oldest article did not load:\n" + ScreenDump.of(controller.get()), loaded)
  }

  /** With the schedule turned off in the config (none fetched: no schedule and no inserts of its own), a channel tapped on the home index still opens, its event header showing the place by the location icon. */
  @Test fun channelOpensWithoutASchedule() {
    synchronized(server.backend) { server.backend.config["app"].map()["config"].map()["general"].map()["enableSchedule"] = false }
    val controller = Steps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Campus life")
    ContentSteps.waitForText(controller, "Campus green")
    // the event header's place shows beside the location icon
    val locationIcon = Steps.find(controller.get().findViewById(android.R.id.content)) { it.id == R.id.eventHeaderLocationIcon && it.isShown } as ImageView
    assertTrue("the place shows another icon", (locationIcon.drawable.current as BitmapDrawable).bitmap.sameAs((IconName.LOCATION.getDefaultDrawable(controller.get()) as BitmapDrawable).bitmap))
    TouchSteps.swipeTo(controller, "Welcome to the summit")
    ContentSteps.waitForText(controller, "Welcome to the summit")
  }
}
