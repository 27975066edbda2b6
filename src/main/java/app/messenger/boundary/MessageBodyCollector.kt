/*
 * Emits the trimmed display text of a cell's message into a LiveData builder block, rendered with
 * the conversation's database, locale config and the item's sender.
 */
package app.messenger.boundary

import androidx.lifecycle.LiveDataScope

class MessageBodyCollector(
    private val item: MessageCellItem
) : suspend (LiveDataScope<String?>) -> Unit {
    override suspend fun invoke(collector: LiveDataScope<String?>) {
        val context = item.conversationContext
        collector.emit(
            item.message.getMessageText(
                context.database,
                context.localeConfig,
                item.sender
            )?.trim()
        )
    }
}
