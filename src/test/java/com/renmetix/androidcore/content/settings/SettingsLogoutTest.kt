package com.renmetix.androidcore.content.settings

import com.renmetix.albertschweitzer.R
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ScreenDump
import standin.SettingsSteps
import standin.StandInServerRule
import standin.StartSteps
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingsLogoutTest {
  @get:Rule val server = StandInServerRule()

  /** Settings (from the top bar's button) > Account > the logout button, tapped: the server drops the token, local data is cleared, the login prompt is back. */
  @Test fun theAccountsLogoutButtonSignsOut() {
    val controller = Steps.startSignedIn(server.backend)
    // Read before the tap, so the checks below compare the same token and component after
    // sign-out.
    val token = StartSteps.storedToken()
    val component = StartSteps.component()
    SettingsSteps.openSettings(controller)
    Steps.tap(controller, "Account")
    // Takes the first shown Button under the content view. Another shown button found before the
    // logout button would be clicked instead.
    val button = Steps.find(controller.get().findViewById(android.R.id.content)) { it is android.widget.Button && it.isShown }
      ?: error("no logout button:\n" + ScreenDump.of(controller.get()))
    button.performClick()
    StartSteps.awaitDestination(controller, R.id.loginFragment)
    assertEquals(R.id.loginFragment, StartSteps.destination(controller))
    assertFalse("the server still takes the token", server.backend.tokens.containsKey(token))
    assertNull(StartSteps.storedToken())
    assertNull("the user's profile is kept", component.taxonomyCache.loadUser())
    assertTrue("the local database is kept", runBlocking { component.database.channelDao().getAll() }.isEmpty())
  }
}
