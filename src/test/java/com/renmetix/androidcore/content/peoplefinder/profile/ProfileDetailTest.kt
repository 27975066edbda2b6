/*
 * Opens a person's profile from the people finder, checks its contact details, and checks that the
 * mail action writes to the address. Once the profile fragment is shown, the test waits for the
 * phone number, the address and the role. It then uses the shadow package manager to register an
 * activity that answers SENDTO on mailto, and taps the address. Finally it drains every started
 * activity to find the SENDTO intent and read its EXTRA_EMAIL.
 */
package com.renmetix.androidcore.content.peoplefinder.profile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import com.renmetix.androidcore.content.peoplefinder.PeopleFinderTest
import standin.ArticleSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.TouchSteps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProfileDetailTest {
  @get:Rule val server = StandInServerRule()

  /** Tapping a person in the people finder opens the profile with the contact details; the mail action writes to the address. */
  @Test fun opensAPersonsContactDetails() {
    val controller = Steps.startSignedIn(server.backend)
    // The tab to select is a constant shared with the people finder test.
    PeopleSteps.selectTab(controller, PeopleFinderTest.PEOPLE_TAB)
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    Steps.tap(controller, "Clara Nguyen")
    val shown = Steps.waitFor(controller, 20_000) { ArticleSteps.shown(controller, ProfileDetailFragment::class.java) != null }
    // If the profile fragment never shows, the test fails here with a screen dump.
    assertTrue("no profile detail:\n" + ScreenDump.of(controller.get()), shown)
    PeopleSteps.waitFor(controller, "+49 170 5550101")
    TouchSteps.swipeTo(controller, "clara.nguyen@customer.example")
    PeopleSteps.waitFor(controller, "clara.nguyen@customer.example")
    PeopleSteps.waitFor(controller, "Researcher - Physics")

    // Registers an activity matching SENDTO with a mailto scheme in the default category, so
    // resolving the mail intent finds a handler; the component's names only need to be consistent
    // between the two calls.
    val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
    shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
      addActivityIfNotPresent(mailApp)
      addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
    }
    Steps.tap(controller, "clara.nguyen@customer.example")
    // nextStartedActivity removes and returns each started intent in turn and gives null when none
    // are left, which ends the sequence.
    val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
    val mail = started.lastOrNull { it.action == Intent.ACTION_SENDTO }
    // The address must be the only entry in EXTRA_EMAIL of the last SENDTO intent, and on failure
    // the message lists every started intent.
    assertEquals(started.toString(), listOf("clara.nguyen@customer.example"), mail?.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
  }
}
