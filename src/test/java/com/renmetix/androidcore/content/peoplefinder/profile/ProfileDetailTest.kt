package com.renmetix.androidcore.content.peoplefinder.profile

import com.renmetix.androidcore.content.peoplefinder.PeopleFinderTest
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
class ProfileDetailTest {
  @get:Rule val server = StandInServerRule()

  /** Tapping a person in the people finder shows their contact details from the server. */
  @Test fun showsAPersonsDetails() {
    val controller = PeopleSteps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PeopleFinderTest.PEOPLE_TAB)
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    Steps.tap(controller, "Clara Nguyen")
    PeopleSteps.waitFor(controller, "clara.nguyen@customer.example")
  }
}
