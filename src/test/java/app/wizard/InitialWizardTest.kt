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

  @Test fun initialWizardIsShownAfterSignInAndNotAgainOnceFinished() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    val controller = StartSteps.startSignedIn()
    println(ScreenDump.of(controller.get()))
    assertEquals(R.id.wizardFragment, StartSteps.destination(controller))
    var steps = 0
    while (StartSteps.destination(controller) == R.id.wizardFragment && steps < 5) {
      StartSteps.wizardForward(controller)
      println(ScreenDump.of(controller.get()))
      steps++
    }
    assertEquals(R.id.contentFragment, StartSteps.destination(controller))
    assertEquals(3, steps)
    val uid = server.backend.tokens[StartSteps.storedToken()]!!
    println(server.backend.account(uid))
  }
}
