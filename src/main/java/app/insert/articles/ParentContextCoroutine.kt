package app.insert.articles

import app.article.detail.ChannelContext
import app.article.detail.ChannelContextSelector
import kotlinx.coroutines.CoroutineScope

// Looks the linked channel up from the insert's own channel context (or its root),
// then falls back to a lookup from the root context alone.
class ParentContextCoroutine(
    private val insert: ParentLinkedInsert,
    private val linkedTo: String
) : suspend (CoroutineScope) -> ChannelContext? {
  override suspend fun invoke(scope: CoroutineScope): ChannelContext? {
    val context = insert.context
    val channelContext = ChannelContextSelector
        .create(linkedTo, (context as? ChannelContext) ?: context.root)
        ?.first()

    // Outside a channel context both lookups use the root, so the second repeats the first; null
    // when neither finds the channel.
    if (channelContext != null) return channelContext

    return ChannelContextSelector
        .create(linkedTo, context.root)
        ?.first()
  }
}
