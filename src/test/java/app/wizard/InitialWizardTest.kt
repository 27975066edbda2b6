package app.wizard

import com.renmetix.albertschweitzer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ScreenDump
import standin.StandInServerRule
import standin.StartSteps
import standin.Steps

/** The config's initial wizard ('welcome') comes up after the first sign-in, is finished once, and stays finished. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InitialWizardTest {
  @get:Rule val server = StandInServerRule()

  @Test fun initialWizardComesUpAfterSignInAndNotAgainOnceFinished() {
    val controller = StartSteps.startSignedIn()
    assertEquals(R.id.wizardFragment, StartSteps.destination(controller))
    assertTrue(ScreenDump.of(controller.get()), ScreenDump.of(controller.get()).contains("\"Welcome to Albert Schweitzer\""))

    // finishWizard returns how many steps it went through; the welcome wizard has 3.
    assertEquals("steps gone through", 3, StartSteps.finishWizard(controller))
    // The destination is read only after the refresh that follows the finished wizard.
    StartSteps.awaitRefresh(controller)

    assertEquals(R.id.contentFragment, StartSteps.destination(controller))
    // The account is looked up through the token stored on the device; the !! fails if the server
    // never handed it out.
    val account = server.backend.account(server.backend.tokens[StartSteps.storedToken()]!!)
    assertEquals(listOf("welcome"), (account["preferences"] as Map<*, *>)["completedWizards"])

    // the next start (signed in) goes straight to the content
    controller.pause().stop().destroy()
    // The new start keeps the stored token, so it is signed in and must skip the finished wizard.
    val next = Steps.start()
    StartSteps.awaitRefresh(next)
    assertEquals(R.id.contentFragment, StartSteps.destination(next))
  }
}
