package com.renmetix.androidcore

import android.net.Uri
import app.client.PlatformParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // CoreApplication is still in src/pending
class BuildTest {
  @Test fun loginUriCarriesDeviceParameters() {
    val login = Uri.parse("https://login.example/?responseType=code")
    // tablet = true gives os_name "android-tablet", and the device id goes in as idi.
    val uri = PlatformParams("device-1", tablet = true).addParamsToUri(login)
    // The login URI's own query parameter stays alongside the added ones.
    assertEquals("code", uri.getQueryParameter("responseType"))
    assertEquals("device-1", uri.getQueryParameter("idi"))
    assertEquals("android-tablet", uri.getQueryParameter("os_name"))
  }
}
