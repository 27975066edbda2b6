package com.renmetix.androidcore.content.custom

import com.renmetix.androidcore.content.article.ArticleDetailFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MasterDetailTest {
  @get:Rule val server = StandInServerRule()

  /** The Events tab (masterDetail on the agenda channel) lists the programme; tapping an item opens its detail. */
  @Test fun listsTheProgrammeAndOpensAnItem() {
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, EVENTS_TAB)
    PeopleSteps.waitFor(controller, "Opening keynote: the future of learning")
    Steps.tap(controller, "Opening keynote: the future of learning")
    assertTrue("no detail:\n" + ScreenDump.of(controller.get()),
      Steps.waitFor(controller, 20_000) { ArticleSteps.shown(controller, ArticleDetailFragment::class.java) != null })
  }

  companion object {
    /** The stand-in config's Events tab (layout.tabs[2]). */
    const val EVENTS_TAB = 2
  }
}
