package com.renmetix.androidcore.content.settings

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.PeopleSteps
import standin.SettingsSteps
import standin.StandInServerRule
import standin.StartSteps
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationSettingsTest {
  @get:Rule val server = StandInServerRule()

  /** Settings (from the top bar's button) > Notifications: a toggled option is stored in the user's preferences and reaches the server, once. */
  @Test fun aToggledOptionIsStoredInThePreferences() {
    val controller = Steps.startSignedIn(server.backend)
    SettingsSteps.openSettings(controller)
    Steps.tap(controller, "Notifications")
    PeopleSteps.waitFor(controller, "Notify me about")
    Steps.tap(controller, "Events")
    // The tap alone puts "events" into the cached user's "push" value, before leaving the page or
    // sending anything.
    assertEquals(listOf("events"), StartSteps.component().taxonomyCache.currentUser?.getProfileValue("push"))
    controller.get().onBackPressedDispatcher.onBackPressed() // leaving the page queues the change
    Steps.settle(controller)
    controller.pause().stop() // the app goes to the background and comes back: the content screen sends what is queued
    controller.restart().resume()
    Steps.settle(controller)
    // Poll for up to 20 s of wall-clock time, settling 2 s per round, until the server's account
    // lists "events".
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end && !pushOnServer().contains("events")) Steps.settle(controller, 2_000)
    assertEquals(server.backend.inbox.toString(), listOf("events"), pushOnServer())
    // These extra 5 s give a repeated send time to reach the inbox, so the count below can catch
    // it.
    Steps.settle(controller, 5_000)
    assertEquals("the queued event sent once: " + server.backend.inbox, 1, server.backend.inbox.count { it["msgtype"] == "userPreferences" })
  }

  /**
   * A missing "push" list reads as empty, so the poll above keeps waiting. A missing "preferences"
   * map fails the cast instead.
   */
  private fun pushOnServer(): List<*> =
    (server.backend.accounts.first()["preferences"] as Map<*, *>)["push"] as? List<*> ?: emptyList<Any>()
}
