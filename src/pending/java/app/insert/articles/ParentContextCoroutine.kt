package app.insert.articles

import app.article.detail.ChannelContext
import app.article.detail.ChannelContextSelector

// Looks the linked channel up from the insert's own channel context (or its root),
// then falls back to a lookup from the root context alone.
suspend fun ArticlesInsert.findParentContext(linkedTo: String): ChannelContext? {
    val channelContext = ChannelContextSelector
        .create(linkedTo, (context as? ChannelContext) ?: context.root)
        ?.firstOrNull()

    if (channelContext != null) return channelContext

    return ChannelContextSelector
        .create(linkedTo, context.root)
        ?.firstOrNull()
}
