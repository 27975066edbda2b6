package com.renmetix.androidcore.content

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ContentSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreApplication starts
class ContentScreenTest {
  @get:Rule val server = StandInServerRule()

  /** After sign-in the content screen shows the config's tabs and the home channel's newest article from the server. */
  @Test fun signedInShowsTabsAndHomeChannelArticles() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    ContentSteps.wizardDone(server.backend)
    val controller = Steps.startSignedIn()
    ContentSteps.waitForText(controller, "Home")
    ContentSteps.waitForText(controller, "New library opens its doors")
  }
}
