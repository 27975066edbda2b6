package app.messenger.boundary

import androidx.lifecycle.LiveDataScope
import app.conversation.BadgeTextCollector

class MessageBodyCollector(
    private val item: MessageCellItem
) : BadgeTextCollector {
    override suspend fun invoke(collector: LiveDataScope<String?>) {
        val context = item.conversationContext
        collector.emit(
            item.message.getMessageText(
                context.getDatabase(),
                context.getLocaleConfig(),
                item.sender
            )?.trim()
        )
    }
}
