package com.renmetix.androidcore.content.settings

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import com.renmetix.androidcore.content.peoplefinder.PeopleFinderTest
import standin.PeopleSteps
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
}
