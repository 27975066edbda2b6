package app.core

import app.table.LoginSettingsTable
import app.ui.table.ButtonTableItem
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.StandInServerRule
import standin.StartSteps
import standin.Steps

/** Logout from the settings' account button: the server drops the token, local data is cleared, the login prompt is back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LogoutTest {
  @get:Rule val server = StandInServerRule()

  @Test fun logoutEndsTheSessionClearsLocalDataAndShowsTheLoginPrompt() {
    val controller = StartSteps.startSignedIn()
    StartSteps.finishWizard(controller)
    StartSteps.awaitRefresh(controller)
    assertEquals(R.id.contentFragment, StartSteps.destination(controller))
    val component = StartSteps.component()
    val token = StartSteps.storedToken()
    assertNotNull(token)
    assertNotNull(component.taxonomyCache.currentUser)

    // the settings' account section, as the settings screen builds it, and its button
    val account = LoginSettingsTable("settings.account", runBlocking { component.loginRepository.currentContent() })
    val logout = account.allItems.single() as ButtonTableItem
    logout.onClick.invoke(controller.get().window.decorView)
    StartSteps.awaitDestination(controller, R.id.loginFragment)

    assertFalse("the server still takes the token", server.backend.tokens.containsKey(token))
    assertNull(StartSteps.storedToken())
    assertNull("the user's profile is kept", component.taxonomyCache.loadUser())
    assertTrue("the local database is kept", runBlocking { component.database.channelDao().getAll() }.isEmpty())
    assertEquals(R.id.loginFragment, StartSteps.destination(controller))
    assertNotNull("no login button on the prompt", Steps.find(controller.get().findViewById(android.R.id.content)) { it is android.widget.Button && it.isShown })
  }
}
