/*
 * Builds a ChannelsInsert whose context comes from params: the root when useRootContext is true,
 * else the channel named by "parent", else this insert's own context.
 */
package app.inserts.channel

import app.article.detail.ChannelContext
import app.article.detail.ChannelContextSelector
import app.article.detail.Context2
import app.grid.CellItem
import app.insert.Insert
import app.json.RawJsonUtils
import app.json.castTo
import app.json.valueAt
import kotlinx.coroutines.runBlocking

class ChannelsInsertFactory(params : Map<String, Any?>, context : Context2) : Insert (params, context) {
    override fun buildItem(): CellItem {
        val useRootContext = params?.valueAt("useRootContext")?.castTo<Boolean>() ?: false
        val parentContext = if (useRootContext) context.root else getParent() ?: context
        return ChannelsInsert(parentContext, this, params)
    }

    fun getParent() : ChannelContext? {
        val parentString = params?.valueAt("parent")?.castTo<String>()
        val parent = parentString?.let {challengeString ->
           ChannelContextSelector.create(challengeString, context)?.let {
               // runBlocking holds the calling thread until the selector yields its first context;
               // with no resolvable parent, this context is returned if it is a ChannelContext,
               // otherwise null.
               runBlocking { it.first() }
           }

        }
        return parent ?: context as? ChannelContext
    }
}
