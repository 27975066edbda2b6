package com.renmetix.androidcore.engine.messenger

import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import app.core.appComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.BackgroundSteps
import standin.StandInServerRule
import standin.Steps

/** A chat push shows a notification with a reply action; the reply typed there is posted to the conversation. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ReplyMessageBroadcastReceiverTest {
  @get:Rule val server = StandInServerRule()

  @Test fun replyTypedInTheChatNotificationIsSentAsAMessage() {
    Steps.freshProcess()
    val controller = Steps.startSignedIn(server.backend)
    // the full refresh after sign-in stores the user's conversations
    BackgroundSteps.await("the conversations") { runBlocking { controller.get().appComponent().database.conversationDao().findById("c-1") } }
    BackgroundSteps.pushChat("c-1", "u-ben", "Still coming?")
    // Takes the last notification that has actions, so notifications without a reply action are
    // passed over.
    val notification = BackgroundSteps.await("the chat notification") { BackgroundSteps.notifications().lastOrNull { it.actions?.isNotEmpty() == true } }

    // single() fails if the chat notification carries more or fewer than one action.
    val reply = notification.actions.single()
    val typed = Intent()
    // Puts the typed text under the input's result key, as the system does when a user replies
    // from the notification.
    RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence(reply.remoteInputs[0].resultKey, "On my way") })
    // The filled intent is sent as the fill-in of the action's PendingIntent, as pressing send
    // would.
    reply.actionIntent.send(RuntimeEnvironment.getApplication(), 0, typed)

    val posted = BackgroundSteps.await("the reply in the conversation") {
      server.backend.messenger.conversations.first { it["id"] == "c-1" }["messages"].let { it as List<*> }
        .map { it as Map<*, *> }.firstOrNull { it["message"] == "On my way" }
    }
    // The reply is posted as the signed-in user, not as u-ben, who sent the push.
    assertEquals("u-anna", posted["from"])
  }
}
