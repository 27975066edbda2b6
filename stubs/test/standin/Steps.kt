// Launcher plumbing (test scope): the user's steps that every job's test starts with: start the app, sign in, tap a text.
package standin

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.renmetix.androidcore.CoreActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

object Steps {
  /** Starts CoreActivity as the launcher does (the device's part first) and waits until its screen settles. */
  fun start(): ActivityController<CoreActivity> {
    AppStart.deviceId()
    AppStart.noCustomTabsBrowser()
    return Robolectric.buildActivity(CoreActivity::class.java).setup().also { settle(it) }
  }

  /** Starts the app and signs in through the login prompt's button and the stand-in login page. */
  fun startSignedIn(): ActivityController<CoreActivity> = start().also { signIn(it) }

  /** Taps the login prompt's first button (log in) and answers the login page. */
  fun signIn(controller: ActivityController<CoreActivity>) {
    val button = find(controller.get().findViewById(android.R.id.content)) { it is Button && it.isShown } ?: error("no login button:\n" + ScreenDump.of(controller.get()))
    button.performClick()
    settle(controller)
  }

  /** Taps the first shown view whose text is [text] (or the view holding it), then waits until the screen settles. */
  fun tap(controller: ActivityController<CoreActivity>, text: String) {
    val view = find(controller.get().findViewById(android.R.id.content)) { it is TextView && it.isShown && it.text.toString() == text }
      ?: error("no \"$text\" on the screen:\n" + ScreenDump.of(controller.get()))
    var target: View = view
    while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
    target.performClick()
    settle(controller)
  }

  fun settle(controller: ActivityController<CoreActivity>, maxMillis: Long = 30_000) =
    SignInBrowser.settle(controller, maxMillis = maxMillis, quietMillis = 1_500)

  fun find(v: View, test: (View) -> Boolean): View? {
    if (test(v)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
    return null
  }
}
