/*
 * Handles the reply action from a chat notification. It reads the typed text from the RemoteInput
 * results and the conversation and sender ids from intent extras. Only when all three are present
 * does it queue the message post through MessengerWorker and then show the conversation's chat
 * notification again. The work runs in a new main-dispatcher coroutine scope launched from
 * onReceive.
 */
package com.renmetix.androidcore.engine.messenger

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.LocalNotificationsManager
import app.download.worker.MessengerWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ReplyMessageBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent != null && intent.action == "reply_action") {
      val remoteInput = RemoteInput.getResultsFromIntent(intent)
      val messageText = remoteInput?.getCharSequence("key_text_reply")?.toString()
      val conversationId = intent.getStringExtra("CONVERSATION_ID")
      // The reply is addressed to the SENDER_ID extra, so it goes back to whoever sent the
      // message.
      val recipientId = intent.getStringExtra("SENDER_ID")

      if(messageText != null && conversationId != null && recipientId != null) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
          // With a null context nothing is queued or shown, even though the coroutine still
          // launches.
          context?.let {
            MessengerWorker.enqueueMessagePost(
              messageText,
              conversationId,
              recipientId,
              context
            )

            LocalNotificationsManager(context)
              .showChatNotification(null, null, conversationId)
          }
        }
      }
    }
  }
}
