package com.renmetix.androidcore.content.plugin

import com.renmetix.androidcore.engine.plugin.PluginWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.PeopleSteps
import standin.ReporterSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.tab

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PluginTest {
  @get:Rule val server = StandInServerRule()

  /** A plug-in tab shows the page its config names, loaded with the signed-in user's token. */
  @Test fun pluginTabLoadsTheConfiguredPage() {
    // The plug-in tab is added at index 4 before the app starts, so the config includes it.
    ReporterSteps.tab(server.backend, 4, "plugin", "tab.canteen", mapOf("url" to "https://platform.example/plugins/canteen"))
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, 4)
    var web: PluginWebView? = null
    // This waits for both the view and a loaded URL. The view alone may exist before anything
    // loads.
    Steps.waitFor(controller) { ArticleSteps.first(controller.get().findViewById(android.R.id.content), PluginWebView::class.java)?.also { web = it }?.let { shadowOf(it).lastLoadedUrl } != null }
    val shadow = shadowOf(web ?: error("no plug-in page:\n" + ScreenDump.of(controller.get())))
    // toHttpUrl is an extension declared in HttpUrl.Companion. Running inside that object brings
    // it into scope.
    val url = okhttp3.HttpUrl.Companion.run { shadow.lastLoadedUrl.toHttpUrl() }
    // The query is stripped before comparing. For example, ".../canteen?idi=standin-device"
    // becomes ".../canteen".
    assertEquals("https://platform.example/plugins/canteen", url.newBuilder().query(null).build().toString())
    assertEquals("standin-device", url.queryParameter("idi"))
    val token = shadow.lastAdditionalHttpHeaders["x-iz-auth-token-user"]
    assertTrue("token $token is not the signed-in user's", server.backend.tokens[token] == "u-anna")
  }
}
