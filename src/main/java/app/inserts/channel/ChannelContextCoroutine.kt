/*
 * Suspending wrapper returning the selector's first channel context, or null.
 */
package app.inserts.channel

import app.article.detail.ChannelContext
import app.article.detail.ChannelContextSelector

suspend fun ChannelContextCoroutine(factory: ChannelContextSelector): ChannelContext? {
    return factory.first()
}
