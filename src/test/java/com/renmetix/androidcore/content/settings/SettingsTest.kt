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
class SettingsTest {
  @get:Rule val server = StandInServerRule()

  /** The settings screen (the config's "main" settings, as the settings tab opens it) lists the config's rows. */
  @Test fun showsTheConfigsSettingsTable() {
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PeopleFinderTest.PEOPLE_TAB) // opened from a tab, as the top bar's settings button does (SettingsSteps)
    PeopleSteps.open(controller) { navigation, view -> navigation.openSettings(view, mapOf("name" to "main")) }
    PeopleSteps.waitFor(controller, "My profile")
    PeopleSteps.waitFor(controller, "Notifications")
    PeopleSteps.waitFor(controller, "Bookmarks")
  }
}
