// Launcher (test scope): the README's start command. Starts the stand-in server, then CoreApplication and CoreActivity under Robolectric, answers the sign-in page, and prints what the screen shows.
// Waits in stubs/test-pending until CoreActivity compiles; then it moves to stubs/test/standin (the test source root).
package standin

import com.renmetix.androidcore.CoreActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** `mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`; not named like a test, so `mvn test` leaves it out. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
  @get:Rule val server = StandInServerRule()

  @Test fun start() {
    val controller = Robolectric.buildActivity(CoreActivity::class.java).setup()
    SignInBrowser.settle(controller, maxMillis = 60_000, quietMillis = 3_000)
    print(ScreenDump.of(controller.get()))
  }
}
