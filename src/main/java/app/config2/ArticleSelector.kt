/*
 * Decides whether an article context satisfies a configured selector. First it resolves the
 * article's channel, either from the context chain or from the database. It checks that channel
 * against the named channel selector, then tests the include and exclude criteria against the
 * article and its source. The one-argument matches drives this flow and calls the two-argument
 * matches once for include and once for exclude.
 */
package app.config2

import android.util.Log
import app.article.detail.ArticleContext
import app.article.detail.ChannelContext
import app.article.detail.Context2
import app.article.detail.ContextChain
import app.json.castTo
import app.json.find
import app.json.valueAt
import kotlinx.coroutines.runBlocking

class ArticleSelector(
    private val channelSelectors: (String) -> ChannelSelectorConfig?,
    rawData: Map<String, Any>
) : ConfigDefinition(rawData) {
    private val channel: String? = rawData.find("channel")

    /**
     * A missing include counts as a match and a missing exclude counts as no exclusion, so a
     * selector with neither accepts every article whose channel check passes.
     */
    override fun matches(ctx: Context2): Boolean = ctx is ArticleContext && run {
        val contextChain = ContextChain(ctx, false)
        var channelContext = contextChain.firstOrNull { it is ChannelContext } as? ChannelContext
        // A filtered_channel is replaced by its parent context, so the channel selector is checked
        // against that parent.
        if (channelContext?.channel?.category == "filtered_channel") {
            channelContext = channelContext.parentContext as ChannelContext?
        }
        if (channelContext == null) {
            // We didn't open the article from within a channel => fetch the channel from the db
            val channelId = ctx.article.channelId
            // runBlocking holds the calling thread until the lookup returns; an unknown channel id
            // leaves channelContext null.
            channelContext = runBlocking {
                ctx.database.channelDao().getChannelById(channelId)
                    ?.let { channel -> ChannelContext(channel, ctx.root) }
            }
        }

        // If the channel cannot be resolved or the selector names no channel, the channel check is
        // skipped; an unknown channel name is only logged and does not reject.
        if (channelContext != null && channel != null) {
            val channelSelector = channelSelectors(channel)
            if (channelSelector != null) {
                if (!channelSelector.matches(channelContext!!))
                    return false
            } else
                Log.d("Selectors", "No matching channel selector found for '$channel'")
        }

        (matches(include, ctx) ?: true) &&
                !(matches(exclude, ctx) ?: false)
    }

    /**
     * Returns null for null or empty criteria, false at the first failing key, and otherwise the
     * tag result, so every key present must match.
     */
    fun matches(criteria: Map<String, Any?>?, ctx: ArticleContext): Boolean? {
        if (criteria.isNullOrEmpty())
            return null
        val hasMedia = criteria.valueAt("hasMedia").castTo<Boolean>()
        if (hasMedia != null && hasMedia != ctx.article.coverMedia)
            return false
        // takeIf makes an empty list behave as if the key were absent.
        val ids = criteria.valueAt("id").castTo<List<String>>()?.takeIf { it.isNotEmpty() }
        if (ids != null && !ids.contains(ctx.article.id.toString()))
            return false
        val types = criteria.valueAt("type").castTo<List<String>>()?.takeIf { it.isNotEmpty() }
        if (types != null && !types.contains(ctx.source.rawType))
            return false
        val kinds = criteria.valueAt("kind").castTo<List<String>>()?.takeIf { it.isNotEmpty() }
        if (kinds != null && !kinds.contains(ctx.source.kind))
            return false
        val subscrTypes = criteria.valueAt("sourceId").castTo<List<String>>()?.takeIf { it.isNotEmpty() }
        if (subscrTypes != null && !subscrTypes.contains(ctx.source.id.toString()))
            return false

        val subscrValues = criteria.valueAt("source")
        // source accepts a string, a long, a list of strings, or a list of numbers; for example
        // [12.0] becomes "12".
        val subscrIds = (subscrValues.castTo<String>()?.let { listOf(it) } ?:
            subscrValues.castTo<Long>()?.let { listOf(it.toString()) })
            ?: subscrValues.castTo<List<String>>()?.takeIf { it.isNotEmpty() }
            ?: subscrValues.castTo<List<Any>>()?.takeIf { it.isNotEmpty() }?.map { (it as Number).toLong().toString() }
        if (subscrIds != null && !subscrIds.contains(ctx.source.id.toString()))
            return false

        val tags = criteria.valueAt("tags").castTo<List<String>>()?.takeIf { it.isNotEmpty() }
        // Tags compare case-insensitively, one shared tag is enough, and a missing tags key yields
        // true.
        return !(tags?.isNotEmpty() == true) || tags.any { ctx.tags.any { t -> it.equals(t, ignoreCase = true) } }
    }
}
