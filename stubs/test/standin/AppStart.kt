// Launcher (test scope): the README's start command. Starts the stand-in server, then CoreApplication and CoreActivity under Robolectric, answers the sign-in page, and prints what the screen shows.
package standin

import android.provider.Settings
import androidx.browser.customtabs.CustomTabsService
import com.renmetix.androidcore.CoreActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** `mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`; not named like a test, so `mvn test` leaves it out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreApplication starts
class AppStart {
  @get:Rule val server = StandInServerRule()

  @Test fun start() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    val controller = Steps.startSignedIn()
    print(ScreenDump.of(controller.get()))
  }

  companion object {
    /** The host's part: a device has an ANDROID_ID (CoreApplication requires one); Robolectric's settings have none. */
    fun deviceId(id: String = "standin-device") {
      Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, id)
    }

    /**
     * The host's part: no browser offers a Custom Tabs service (Robolectric would connect any service
     * with a null binder), so sign-in opens the login page with a plain VIEW intent, which [SignInBrowser] answers.
     */
    fun noCustomTabsBrowser() {
      shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }
  }
}
