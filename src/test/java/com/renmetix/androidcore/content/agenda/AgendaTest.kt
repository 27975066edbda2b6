package com.renmetix.androidcore.content.agenda

import com.renmetix.androidcore.content.article.ArticleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.AgendaSteps
import standin.ArticleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import java.text.DateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreActivity starts
@Config(qualifiers = "h1400dp") // a tall screen: the whole agenda shows
class AgendaTest {
  @get:Rule val server = StandInServerRule()

  /** Tapping the agenda channel on the home index lists its items soonest first, a date header over the first item of each week (the config's groupBy); a row's tap opens its detail. */
  @Test fun agendaListsItemsGroupedByWeek() {
    val controller = Steps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Agenda")
    // The texts are joined so the title matches even inside a longer text.
    Steps.waitFor(controller) { ArticleSteps.shown(controller, AgendaItemsListFragment::class.java)?.let { "Graduation ceremony" in AgendaSteps.texts(it.requireView()).joinToString() } == true }
    val fragment = ArticleSteps.shown(controller, AgendaItemsListFragment::class.java) ?: error("no agenda:\n" + ScreenDump.of(controller.get()))
    // Only a text's first line is compared, as a row may show more lines under its title.
    val texts = AgendaSteps.texts(fragment.requireView()).map { it.lines().first() }
    val titles = listOf("Orientation walk", "Library tour", "Summer concert", "Graduation ceremony")
    assertEquals(ScreenDump.of(controller.get()), titles, texts.filter { it in titles })
    // headers show the item's date: one for each of the weeks of 3 June, 10 June and 1 July
    val headers = listOf("2030-06-03T09:00:00Z", "2030-06-05T14:00:00Z", "2030-06-12T19:00:00Z", "2030-07-01T10:00:00Z")
      .map { DateFormat.getDateInstance(DateFormat.LONG).format(Date.from(java.time.Instant.parse(it))) }
    assertEquals(ScreenDump.of(controller.get()), listOf(headers[0], headers[2], headers[3]), texts.filter { it in headers })
    // a tap on a row's title opens the item's detail
    Steps.tap(controller, "Library tour")
    Steps.waitFor(controller) { ArticleSteps.shown(controller, ArticleDetailFragment::class.java) != null }
    // 7202 is the id of "Library tour", so the detail opened is the tapped row's.
    assertEquals(ScreenDump.of(controller.get()), 7202L, ArticleSteps.shown(controller, ArticleDetailFragment::class.java)?.viewModel?.context?.article?.id)
  }
}
