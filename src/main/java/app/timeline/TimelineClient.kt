/*
 * Fetches article timelines for channels from a remote service, stores the articles in the local
 * database, and turns single-article responses into ArticleDetail values. refresh builds one spec
 * per channel inside the mutex and hands the specs to refreshBySpecs. refreshBySpecs sends them in
 * one timeline request, asks o.G1 which entries are missing, fetches each through
 * ArticleDetailFetcher, and upserts those whose source belongs to the target channel. All three
 * download methods end in parseArticleDetailFromJson. mergeArticle and updateAnyExistingBookmarks
 * rework MagazineArticle values that already exist instead of fetching.
 */
package app.timeline

import android.util.Log
import app.article.entity.Channel
import app.article.entity.MagazineArticle
import app.article.entity.Source
import app.config2.RemoteConfigClient
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.json.toJson
import app.observe.CoroutineScopes
import app.profile.UserProfileRepository
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.engine.timeline.ArticleCollectionSpec
import com.renmetix.androidcore.engine.timeline.ArticleDetail
import com.renmetix.androidcore.engine.timeline.json.Article
import com.renmetix.androidcore.engine.timeline.json.ArticleDetailResponse
import com.renmetix.androidcore.engine.timeline.json.TimelineRequestBody
import com.renmetix.androidcore.engine.rethrow
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import w.b.k.o

class TimelineClient constructor(
    internal val service: TimelineService,
    internal val database: CoreDatabase,
    private val settingsStore: RemoteConfigClient,
    internal val languageStore: UserProfileRepository,
) {
    // Creates the adapter for the raw map type as soon as the client is built
    init {
        MoshiHelper.getMoshi().adapter<Map<String, Any>>(RawJsonUtils.mapType)
    }

    /**
     * Starts unlocked and serializes whatever runs through locked. Kotlin's Mutex is not
     * reentrant, so calling locked again from inside a locked block would suspend forever.
     */
    private val mutex = Mutex(false)

    /**
     * Builds a request spec for [channel]. Returns null when the channel has no sources.
     */
    suspend fun createRequestSpecFor(
        channel: Channel,
        max: Int,
        offset: Int
    ): ArticleCollectionSpec? {

        // A channel without sources has nothing to request, so returning null lets refresh's
        // mapNotNull drop it.
        val sources = database.sourceDao().getSourcesForChannel(channel.id, channel.category)
        if (sources.isEmpty()) {
            return null
        }

        // Only send the mdate when the user's variation language matches the channel's:
        val user = languageStore.loadUser()
        // When no user is stored, the left side is null, so any channel with a non-null
        // variationLanguage also takes the no-mdate branch.
        val mdate: Date? = if (user?.variationLanguage != channel.variationLanguage) {
            Log.i(
                "TimelineClient",
                "The variationLanguage appears to have changed, not sending an mdate."
            )
            null
        } else {
            // The newest stored date for this channel and category becomes the spec's mdate; it
            // stays null if the DAO finds none.
            database.articleDao().getLatestDate(channel.id, channel.category)
        }
        // The channel id string fills both of the first two fields, so channel 42 yields "42" and
        // "42".
        return ArticleCollectionSpec(
            channel.id.toString(),
            channel.id.toString(),
            channel.category,
            sources.map { it.id },
            max,
            offset,
            mdate
        )
    }

    /**
     * Downloads the article with [articleId] and parses it into an [ArticleDetail].
     */
    suspend fun downloadArticle(articleId: Long): ArticleDetail {
        val json = service.fetchArticleById(articleId)
        return parseArticleDetailFromJson(json)
    }

    /**
     * If toJson yields null, no request is made and null is returned. Otherwise the response's
     * source objects are reduced to ids for Article, and the full objects are kept beside it, so
     * parsing matches the other download paths.
     */
    suspend fun downloadArticleByLink(link: String): ArticleDetail? {
        val data = mapOf("link" to link).toJson()
        val json = data?.let { service.fetchArticleByLink(it) }
        if (json != null) {
            val article = Article(
                json.id,
                json.cdate,
                json.mdate,
                json.sources.map { it.id },
                json.author,
                json.authorUid,
                json.title,
                json.link,
                json.descr,
                json.media,
                json.content,
                json.meta,
                json.tags,
                json.numLikes,
                json.numComments,
                json.liked,
                json.intro,
            )
            val detailJson = ArticleDetailResponse(article = article, sources = json.sources)
            return parseArticleDetailFromJson(detailJson)
        }
        return null
    }

    suspend fun downloadExternalArticle(link: String): ArticleDetail {
        val json = service.fetchArticle(link)
        return parseArticleDetailFromJson(json)
    }

    /**
     * Unlocking in finally releases the mutex even when block throws or its coroutine is
     * cancelled.
     */
    suspend fun locked(block: suspend () -> Unit) {
        mutex.lock()
        try {
            block()
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun parseArticleDetailFromJson(json: ArticleDetailResponse): ArticleDetail {
        val article = json.article

        // first() throws NoSuchElementException when the response has no sources; only this first
        // source is used for lookup and for the Source built below.
        val source =
            json.sources.first()

        // look up the main channel for this source:
        val channels = database.channelDao().getChannelsByParentId(source.id)
        // When no child channel has category "platform_channel", the article is created with
        // channel id 0.
        val channel = channels.firstOrNull { it.category == "platform_channel" }

        // Every parsed detail gets category "platform_channel" and sort -1, whatever the caller
        // asked for.
        val magazineArticle = MagazineArticle.create(
            article,
            source.id,
            channel?.id ?: 0L,
            "platform_channel",
            sort = -1,
            coverMedia = article.hasVideo
        )

        // getConfig() returning null passes null translations to Source.fromJson.
        return ArticleDetail(
            magazineArticle,
            Source.fromJson(json.sources.first(), settingsStore.getConfig()?.getTranslations()),
            article.tags.orEmpty()
        )
    }

    /**
     * Says where a fetched article should be stored; refreshBySpecs copies channelId,
     * channelCategory and sort into createArticleEntity.
     */
    data class MissingArticle(
        val articleId: Long,
        val channelId: Long,
        val channelCategory: String,
        val sort: Int
    )

    suspend fun refresh(channels: List<Channel>) {
        locked {
            // Each channel asks for at most 24 articles starting at offset 0.
            val specs = channels.mapNotNull { c ->
                createRequestSpecFor(
                    c,
                    24,
                    0
                )
            }
            refreshBySpecs(specs)
        }
    }

    suspend fun refreshBySpecs(specs: List<ArticleCollectionSpec>) {
        // Returns early so that an empty spec list makes no network call.
        if (specs.isEmpty()) {
            return
        }
        val articleCollections = rethrow {
            service.fetchTimeline(
                TimelineRequestBody(
                    articleCollectionSpecs = specs
                )
            ).collections
        }
        // The result is iterated as MissingArticle entries, one per article that must be fetched
        // before it can be stored.
        val missingArticleIds = o.G1(
            database,
            MissingArticlesInfo(
                this,
                articleCollections,
                specs
            )
        )
        val articles = ArrayList<MagazineArticle>()
        // Fetches run one after another. Because the upsert happens only after the loop, an
        // exception escaping any fetch leaves the database unchanged.
        for (missing in missingArticleIds) {
            // download the missing articles one after another
            val article = rethrow(ArticleDetailFetcher(missing, this))
            val loaded = createArticleEntity(
                article,
                missing.channelId,
                missing.channelCategory,
                missing.sort
            )
            // A null means none of the article's sources belong to the target channel, so the
            // article is skipped.
            if (loaded != null) {
                articles.add(loaded)
            }
        }
        if (articles.isNotEmpty()) {
            database.articleDao().upsertArticles(articles)
        }
    }


    /**
     * Updates any existing bookmarks for [articles] so that they belong to [channel].
     */
    suspend fun updateAnyExistingBookmarks(articles: List<MagazineArticle>, channel: Channel) {
        // An article is kept only when a stored detail with its id already exists in this channel
        // and carries the same sourceId. A missing row gives null, which cannot equal a non-null
        // sourceId.
        val existingBookmarks = articles.mapNotNull { article ->
            val existingBookmark = database.articleDao().getArticleDetail(article.id, channel.id, channel.category)?.article
            if (existingBookmark?.sourceId == article.sourceId) {
                article
            } else {
                null
            }
        }
        // Move the bookmarked articles to this channel:
        val updateExistingArticleInfo = existingBookmarks.map { it.copy(
            channelId = channel.id,
            channelCategory = channel.category,
            sort = 0
        ) }
        // Moved bookmarks get sort 0 and are written in one upsert; nothing is written when none
        // matched.
        if (updateExistingArticleInfo.isNotEmpty()) {
            database.articleDao().upsertArticles(updateExistingArticleInfo)
        }
    }

    suspend fun createArticleEntity(
        article: Article,
        channelId: Long,
        category: String,
        sort: Int
    ): MagazineArticle? {
        // The DAO query runs on the IO dispatcher via the shared coroutine context.
        return withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            val channelSources = database.sourceDao().getSourcesForChannel(channelId, category)
            // Throws NullPointerException if the article has no sources list. Otherwise it keeps
            // the article's own order: sources [7, 3] and channel sources {3, 9} give 3.
            val sourceId = article.sources!!.firstOrNull { sid ->
                channelSources.any { it.id == sid }
            }
            if (sourceId != null) {
                MagazineArticle.create(article, sourceId, channelId, category, sort, article.hasVideo)
            } else {
                null
            }
        }
    }

    /**
     * Each non-null field of loaded overrides orig, and null fields keep the stored value. sort is
     * always replaced, and sourceId takes loaded's first source when one exists.
     */
    internal fun mergeArticle(
        orig: MagazineArticle,
        sort: Int,
        loaded: Article
    ): MagazineArticle {
        return orig.copy(
            cdate = loaded.cdate ?: orig.cdate,
            mdate = loaded.mdate ?: orig.mdate,
            link = loaded.link ?: orig.link,
            title = loaded.title ?: orig.title,
            intro = loaded.intro ?: orig.intro,
            content = loaded.content ?: orig.content,
            descr = loaded.descr ?: orig.descr,
            authorId = loaded.authorUid ?: orig.authorId,
            authorName = loaded.author ?: orig.authorName,
            media = loaded.media ?: orig.media,
            meta = loaded.meta ?: orig.meta,
            numberOfLikes = loaded.numLikes ?: orig.numberOfLikes,
            numberOfComments = loaded.numComments ?: orig.numberOfComments,
            liked = loaded.liked ?: orig.liked,
            sort = sort,
            sourceId = loaded.sources?.firstOrNull() ?: orig.sourceId,
            coverMedia = loaded.media?.let {
                // coverMedia is recomputed from hasVideo only when loaded carries media; when
                // loaded.media is null, orig.coverMedia stays.
                loaded.hasVideo
            } ?: orig.coverMedia
        )
    }

    companion object
}
