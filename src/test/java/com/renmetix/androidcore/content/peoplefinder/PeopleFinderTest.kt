package com.renmetix.androidcore.content.peoplefinder

import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.PeopleSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PeopleFinderTest {
  @get:Rule val server = StandInServerRule()

  /** The People tab lists the stand-in's profiles (not the signed-in user's own); searching a name leaves only that person. */
  @Test fun listsProfilesAndSearchesByName() {
    val controller = PeopleSteps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PEOPLE_TAB)
    PeopleSteps.waitFor(controller, "Ben Okafor")
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    assertFalse("the signed-in user is not listed", PeopleSteps.texts(controller).any { "Anna Berger" in it })

    PeopleSteps.view<SearchView>(controller).setQuery("Clara", true)
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "Clara")
    assertFalse(PeopleSteps.texts(controller).any { "Ben Okafor" in it })
  }

  companion object {
    /** The stand-in config's People tab (layout.tabs[3]). */
    const val PEOPLE_TAB = 3
  }
}
