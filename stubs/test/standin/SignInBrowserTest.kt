package standin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Under Robolectric: the app's VIEW intent for the login page comes back as onNewIntent with a code that the server exchanges for a token over TLS. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInBrowserTest {
  @get:Rule val server = StandInServerRule()

  class SignInActivity : Activity() {
    @Volatile var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(TextView(this).apply { text = "Signing in" })
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://login.example/?responseType=code&redirectUrl=exampleapp://deep.link")))
    }

    override fun onNewIntent(intent: Intent) {
      super.onNewIntent(intent)
      val code = intent.data?.getQueryParameter("code") ?: return
      Thread {
        val body = Json.write(mapOf("grant_type" to "authorization_code", "code" to code, "redirectUrl" to "exampleapp://deep.link"))
        OkHttpClient().newCall(Request.Builder().url("https://login.example/token").post(body.toRequestBody("application/json".toMediaType())).build())
          .execute().use { token = Json.obj(it.body!!.string())["token"] as String }
        runOnUiThread { (findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text = "Signed in" } }
      }.start()
    }
  }

  @Test fun theBrowserHandsTheCodeBackAndTheTokenIsIssued() {
    val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
    val end = System.currentTimeMillis() + 10_000
    var link: Uri? = null
    while (controller.get().token == null && System.currentTimeMillis() < end) {
      link = SignInBrowser.answer(controller) ?: link
      SignInBrowser.settle(controller, 100)
    }
    assertEquals("deep.link", link?.host)
    assertTrue(server.backend.tokens.containsKey(controller.get().token!!))
    assertTrue(ScreenDump.of(controller.get()), ScreenDump.of(controller.get()).contains("\"Signed in\""))
  }
}
