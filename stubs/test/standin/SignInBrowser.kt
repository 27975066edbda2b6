// Launcher plumbing (test scope): the browser's part of sign-in and sign-out, for tests and the start command under Robolectric.
package standin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * When the app has asked to view a login.example page (a custom tab: ACTION_VIEW, Robolectric's
 * next started activity), loads it from the stand-in server and hands the page's redirect to the
 * app's own scheme (`exampleapp://deep.link?code=...`) back to the activity as a new VIEW intent.
 */
object SignInBrowser {
  private val client = OkHttpClient.Builder().followRedirects(false).build()

  /** Answers one pending login page; returns the deep link handed to the activity, or null if none was asked for. */
  fun answer(controller: ActivityController<out Activity>): Uri? {
    val shadow = shadowOf(RuntimeEnvironment.getApplication())
    val intent = shadow.peekNextStartedActivity() ?: return null
    val page = intent.data?.takeIf { intent.action == Intent.ACTION_VIEW && it.host == "login.example" } ?: return null
    shadow.nextStartedActivity
    val link = Uri.parse(redirect(page.toString()))
    controller.newIntent(Intent(Intent.ACTION_VIEW, link))
    return link
  }

  /** Follows https redirects and returns the first location outside the web (the app's deep link). */
  fun redirect(url: String): String {
    var next = url
    repeat(10) {
      client.newCall(Request.Builder().url(next).build()).execute().use { response ->
        val location = response.header("Location") ?: error("$next answered ${response.code} without a redirect")
        if (!location.startsWith("http")) return location
        next = location
      }
    }
    error("Too many redirects from $url")
  }

  /**
   * Runs the main looper while background work finishes, answering login pages as they come, until
   * the screen has not changed for [quietMillis] (or [maxMillis] have passed).
   */
  fun settle(controller: ActivityController<out Activity>, maxMillis: Long, quietMillis: Long = maxMillis) {
    val end = System.currentTimeMillis() + maxMillis
    var screen = ""
    var since = System.currentTimeMillis()
    while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < quietMillis) {
      shadowOf(Looper.getMainLooper()).idle()
      if (answer(controller) != null) since = System.currentTimeMillis()
      val now = ScreenDump.of(controller.get())
      if (now != screen) { screen = now; since = System.currentTimeMillis() }
      Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
  }
}
