package com.renmetix.androidcore.content.messenger

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.MessengerSteps
import standin.StandInServerRule

/** The messenger's tab lists the signed-in user's conversations from the server, each with its latest message. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MessengerTest {
  @get:Rule val server = StandInServerRule()

  @Test fun listsConversations() {
    val controller = MessengerSteps.openMessenger(server.backend, "Newsletter team")
    // Each conversation is checked by its latest message only.
    MessengerSteps.waitFor(controller, "The battery story is ready for review.", suffix = true)
    MessengerSteps.waitFor(controller, "I saved you a seat.", suffix = true)
  }
}
