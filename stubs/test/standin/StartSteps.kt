// Launcher plumbing (test scope): what the start job's tests look at: the main graph's destination, the stored token, the wizard's forward button.
package standin

import android.content.Intent
import android.net.Uri
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.navigation.Navigation
import app.core.AppComponent
import app.core.appComponent
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object StartSteps {
  fun component(): AppComponent = RuntimeEnvironment.getApplication().appComponent()

  /** The token the app stored (AuthTokenStore), or null. */
  fun storedToken(): String? = component().syncManager.readToken()

  /** The current destination of the app's main graph (res/xml/navigation.xml). */
  fun destination(controller: ActivityController<CoreActivity>): Int? =
    Navigation.findNavController(controller.get(), R.id.nav_host_fragment).currentDestination?.id

  /** Starts the app, signs in and waits until the full refresh that follows has finished (the initial wizard comes up at its end). */
  fun startSignedIn(): ActivityController<CoreActivity> = Steps.startSignedIn().also { awaitRefresh(it) }

  /** Runs the main looper until CoreApplicationModel's refresh (start, sign-in, wizard, logout) has finished and the screen has settled. */
  fun awaitRefresh(controller: ActivityController<CoreActivity>, maxMillis: Long = 60_000) {
    val end = System.currentTimeMillis() + maxMillis
    val model = component().viewModels
    while ((model.refreshingFlag.get() || model.refreshingState.value == true) && System.currentTimeMillis() < end) SignInBrowser.settle(controller, maxMillis = 200)
    Steps.settle(controller)
  }

  /** Taps the login prompt's button and answers the login page with a deep link carrying [code] instead of the page's own. */
  fun signInWithCode(controller: ActivityController<CoreActivity>, code: String) {
    val button = Steps.find(controller.get().findViewById(android.R.id.content)) { it is android.widget.Button && it.isShown }
      ?: error("no login button:\n" + ScreenDump.of(controller.get()))
    button.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
    val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data ?: error("no login page was opened")
    check(page.host == "login.example") { "opened $page" }
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://deep.link?code=$code")))
    Steps.settle(controller)
  }

  /** Taps the forward button in the wizard's bar (the arrow, or the check mark on the last step). */
  fun wizardForward(controller: ActivityController<CoreActivity>) {
    val forward = Steps.find(controller.get().findViewById(android.R.id.content)) { it is ActionMenuItemView && it.isShown }
      ?: error("no forward button in the wizard:\n" + ScreenDump.of(controller.get()))
    forward.performClick()
    Steps.settle(controller)
  }

  /** Goes through the initial wizard with its forward button until it closes; returns the number of steps shown. */
  fun finishWizard(controller: ActivityController<CoreActivity>): Int {
    var steps = 0
    while (destination(controller) == R.id.wizardFragment && steps < 10) {
      wizardForward(controller)
      steps++
    }
    return steps
  }

  /**
   * Runs the main looper with its clock moving as real time passes (the model's delays fire), answering login
   * pages, until the main graph shows [id] or [maxMillis] have passed; then lets the screen settle.
   */
  fun awaitDestination(controller: ActivityController<CoreActivity>, id: Int, maxMillis: Long = 30_000) {
    val end = System.currentTimeMillis() + maxMillis
    while (destination(controller) != id && System.currentTimeMillis() < end) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
      SignInBrowser.answer(controller)
      Thread.sleep(50)
    }
    Steps.settle(controller)
  }
}
