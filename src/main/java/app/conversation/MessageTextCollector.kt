/*
 * Turns a conversation item's sender message into one line of text and emits it into a LiveData
 * builder block. Null input emits null, user messages get a sender-name prefix, and any other type
 * is rendered through getMessageText.
 */
package app.conversation

import androidx.lifecycle.LiveDataScope
import app.article.entity.MessageSender
import app.article.model.MessageWithSender

class MessageTextCollector(
    private val senderMessage: MessageWithSender?,
    private val holder: ConversationItem
) : suspend (LiveDataScope<String?>) -> Unit {
    override suspend fun invoke(collector: LiveDataScope<String?>) {
        val context = holder.screen
        if(senderMessage == null) {
            collector.emit(null)
            return
        }
        if(senderMessage.message.type == MessageSender.USER) {
            // The prefix uses firstName and falls back to lastName. With no profile it is empty,
            // so first name Ann and message "hi" emit "Ann: hi".
            val senderName = senderMessage.senderProfile?.let {
                (it.firstName ?: it.lastName) + ": "
            } ?: ""
            collector.emit(senderName + senderMessage.message.message)
        } else {
            collector.emit(
                senderMessage.message.getMessageText(
                    context.database,
                    context.localeConfig,
                    senderMessage.senderProfile
                )
            )
        }
    }
}
