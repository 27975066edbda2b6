/*
 * Adds a send action to the view model as one coroutine that, for a draft, first creates the
 * conversation on the server through ioCall, then enqueues the message with MessengerWorker under
 * the resulting id, and finally points the model and its live data at the created conversation.
 */
package app.conversation.paging

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.alert.AlertParams
import app.download.worker.MessengerWorker
import app.core.ioCall
import app.observe.setOrPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends [message] to the conversation, creating the conversation on the server first while it is still
 * a draft. Shows an error alert if sending fails.
 */
fun ConversationViewModel.sendMessage(message: String) {
    viewModelScope.launch {
        coroutineScope {
            try {
                // Stays null for a conversation that is not a draft, so the id fallback below uses
                // the existing conversation id.
                val createdConversation = if (conversationModel.isDraft) {
                    ioCall {
                        conversationModel.analytics.messengerClient.createNewPersonalConversation(conversationModel.conversation)
                    }
                } else {
                    null
                }

                // Without a user uid nothing is enqueued and no error is raised, yet a created
                // draft is still swapped in below.
                conversationModel.user?.uid?.let { uid ->
                    MessengerWorker.enqueueMessagePost(
                        message,
                        createdConversation?.id ?: conversationModel.conversation.id,
                        uid,
                        conversationModel.analytics.appContext
                    )
                }

                // Switch over to the conversation created from the draft
                if (createdConversation != null) {
                    conversationModel.conversation = createdConversation
                    conversationModel.mutableConversationLiveData.setOrPost(createdConversation)
                }
            } catch (e: Throwable) {
                Log.e("ConversationModel", "Error sending message", e)
                // Any failure, from the create call or the enqueue, ends here, so for a failed
                // create the model keeps the draft and can retry on the next send.
                withContext(Dispatchers.Main) {
                    conversationModel.preferences.show(AlertParams.unknownError(conversationModel.localeConfig), null)
                }
            }
        }
    }
}
