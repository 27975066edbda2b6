/*
 * Builds an article query from a selector's config and runs it to fetch the top matching article.
 * The query can be narrowed by a nested channel selector, a fixed channel category, and "include"
 * and "exclude" rules. first() calls getSortedQuery(), which calls getQuery() and then adds
 * ordering. getQuery() calls findChannel(), which resolves the lazy channel selector from the
 * "channel" param. If reading the rules throws, the error is logged and the query built so far is
 * returned, so a malformed rule widens the selection instead of failing.
 */
package app.article.detail

import android.util.Log
import app.article.entity.Channel
import app.json.RawJsonUtils
import app.observe.CoroutineScopes
import app.query.QueryBuilder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Selects articles from the local database according to the "include" and
 * "exclude" rules of a selector configuration, optionally restricted to the
 * channel of a nested channel selector.
 */
class ArticleContextSelector(
    rootConfig: Map<String, Any?>,
    private val parent: Context2,
) : IdentifiedParams(rootConfig) {

    private val database: RootContext = parent.root

    /**
     * Resolved once, on first access; stays null when no "channel" id is set or the selector can't
     * be created.
     */
    private val channel: ChannelContextSelector? by lazy {
        val selectorId = RawJsonUtils.valueAt(params, "channel").castTo(String::class.java, true)
        selectorId?.let { ChannelContextSelector.create(it, database) }
    }

    suspend fun findChannel(): Channel? {
        return channel?.first()?.channel
    }

    /**
     * Takes one row of the sorted query; returns null when no article matches.
     */
    suspend fun first(): ArticleContext? {
        val qb = getSortedQuery()
        qb.limit(1)
        val built = qb.build()
        // The database read runs on the IO dispatcher context, off the caller's thread.
        val row = withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            parent.database.articleDao().query(built).firstOrNull()
        }
        return row?.let { ArticleContext.createFromArticle(it, parent) }
    }

    suspend fun getQuery(): QueryBuilder {
        val qb: QueryBuilder = QueryBuilder("article")
        try {
            // When a channel resolves, rows are joined to it and restricted to its id; otherwise
            // articles from any channel match.
            findChannel()?.let {
                qb.innerJoin("channel", "article.channelId=channel.id")
                qb.where("channel.id=?", it.id)
            }
            qb.where("channelCategory = ?", "platform_channel")
            val includeData = RawJsonUtils.valueAt(params, "include").castTo(Map::class.java, true) as Map<String, Any>?
            val excludeData = RawJsonUtils.valueAt(params, "exclude").castTo(Map::class.java, true) as Map<String, Any>?
            var joinedSource = false
            if (includeData != null) {
                // Empty lists become null, so they add no condition.
                val includeKinds = (RawJsonUtils.valueAt(includeData, "kind").castTo(List::class.java, true) as? List<String>)
                    ?.takeIf { it.isNotEmpty() }
                val includeTypes = (RawJsonUtils.valueAt(includeData, "type").castTo(List::class.java, true) as? List<String>)
                    ?.takeIf { it.isNotEmpty() }
                RawJsonUtils.valueAt(includeData, "hasMedia").castTo(Boolean::class.javaObjectType, true)
                    ?.let { qb.where("coverMedia = ?", it) }
                val includeIds = (RawJsonUtils.valueAt(includeData, "id").castTo(List::class.java, true) as? List<String>)
                    ?.takeIf { it.isNotEmpty() }?.mapNotNull { it.toLongOrNull() }
                if (includeIds != null && includeIds.isNotEmpty()) {
                    qb.whereIn("id", includeIds)
                }
                // Kind takes precedence over type: when both are given, only kind is filtered.
                if (includeKinds != null || includeTypes != null) {
                    qb.innerJoin("source", "source.id=article.sourceId")
                    // Recorded so the exclude step doesn't join source a second time.
                    joinedSource = true
                    if (includeKinds != null) {
                        qb.whereIn("source.kind", includeKinds)
                    } else if (includeTypes != null) {
                        qb.whereIn("source.rawType", includeTypes)
                    }
                }
                val tagsToInclude = (RawJsonUtils.valueAt(includeData, "tags").castTo(List::class.java, true) as? List<String>)
                    ?.takeIf { it.isNotEmpty() }
                if (tagsToInclude != null) {
                    // Subquery of article ids carrying at least one of the listed tags.
                    val tagSubQuery = QueryBuilder("tag", "DISTINCT articleId")
                    tagSubQuery.whereIn("tag", tagsToInclude)
                    qb.whereInSubquery("article.id", tagSubQuery)
                }
            }
            if (excludeData != null) {
                // Exclude kind and type are single strings, unlike include's lists.
                val excludeKind = RawJsonUtils.valueAt(excludeData, "kind").castTo(String::class.java, true)
                val excludeType = RawJsonUtils.valueAt(excludeData, "type").castTo(String::class.java, true)
                RawJsonUtils.valueAt(excludeData, "hasMedia").castTo(Boolean::class.javaObjectType, true)
                    ?.let { qb.where("coverMedia != ?", it) }
                val excludeIds = (RawJsonUtils.valueAt(excludeData, "id").castTo(List::class.java, true) as? List<String>)
                    ?.takeIf { it.isNotEmpty() }?.mapNotNull { it.toLongOrNull() }
                if (excludeIds != null && excludeIds.isNotEmpty()) {
                    qb.whereNotIn("id", excludeIds)
                }
                if (excludeKind != null || excludeType != null) {
                    if (!joinedSource) {
                        qb.innerJoin("source", "source.id=article.sourceId")
                    }
                    if (excludeKind != null) {
                        // In SQL, IS NOT also keeps rows whose source.kind is NULL, which != would
                        // drop.
                        qb.where("source.kind IS NOT ?", excludeKind)
                    } else if (excludeType != null) {
                        qb.where("source.rawType IS NOT ?", excludeType)
                    }
                }
                val tagsToExclude = (RawJsonUtils.valueAt(excludeData, "tags").castTo(List::class.java, true) as? List<String>)
                    ?.takeIf { it.isNotEmpty() }
                if (tagsToExclude != null) {
                    // One placeholder per tag, e.g. ["a","b"] gives "IN (?,?)" with both tags
                    // bound as arguments.
                    qb.addWhere("article.id NOT IN (SELECT articleId FROM tag WHERE tag IN (" + tagsToExclude.joinToString(",") { "?" } + "))", tagsToExclude)
                }
            }
        } catch (e: Throwable) {
            // Any failure stops further conditions from being added; the partially built query is
            // still returned.
            Log.e("ArticleContextSelector", "Error processing selector data", e)
        }
        return qb
    }

    suspend fun getSortedQuery(): QueryBuilder {
        val qb = getQuery()
        qb.orderBy("sort", true)
        qb.orderBy("cdate", false)
        // Id breaks ties left by sort and cdate, so the order is deterministic.
        qb.orderBy("id", false)
        return qb
    }

    companion object {
        /** Looks up the selector definition with the given id in the parent's configuration. */
        fun create(selectorId: String, parent: Context2): ArticleContextSelector? {
            val def = parent.config.findArticleSelector(selectorId)
            // Returns null when no definition is found or it has no raw config.
            val raw = def?.rawConfig ?: return null
            return ArticleContextSelector(raw, parent)
        }
    }
}
