package com.renmetix.androidcore.engine.notifications.fcm

import app.core.appComponent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BackgroundSteps
import standin.StandInServerRule
import standin.Steps

/** A push data message becomes a notification that opens CoreActivity with the push; a new push token reaches the app model. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CoreFirebaseMessagingServiceTest {
  @get:Rule val server = StandInServerRule()

  @Test fun dataMessageBecomesANotificationAndANewTokenReachesTheAppModel() {
    val controller = Steps.startSignedIn(server.backend)
    val link = "https://app.customer.example/a/7001"
    // The push has only data keys. Its "title" and "message" become the notification's title and
    // text.
    BackgroundSteps.push(mapOf("title" to "Library", "message" to "New library opens", "url" to link))
    val notification = BackgroundSteps.await("the push's notification") { BackgroundSteps.notifications().lastOrNull() }
    assertEquals("Library", shadowOf(notification).contentTitle)
    assertEquals("New library opens", shadowOf(notification).contentText)
    // savedIntent is the intent the notification's PendingIntent would start when tapped.
    val tap = shadowOf(notification.contentIntent).savedIntent
    assertEquals(controller.get().componentName, tap.component)
    // This push carries no tag, so "default" is expected.
    assertEquals("default", tap.getStringExtra("pushNotificationTag"))

    BackgroundSteps.newToken("token-2")
    val tokens = controller.get().appComponent().viewModels.wizardRepository
    // The token may reach the repository later than the push, so it is polled for rather than
    // checked once.
    BackgroundSteps.await("the new token stored") { tokens.token == "token-2" }
  }
}
