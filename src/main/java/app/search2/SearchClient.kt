/*
 * Turns a search response into locally stored sources, channel-source links, articles and tags for
 * one channel. The query overload hands off to searchRequestBlock, which clears the channel and
 * then calls back into the response overload, so new results land in an emptied channel. The
 * response overload does its lookups and mapping first, then makes every write inside one Room
 * transaction.
 */
package app.search2

import androidx.room.withTransaction
import app.config2.AppConfig
import app.article.entity.Channel
import app.article.entity.MagazineArticle
import app.article.entity.Source
import app.article.entity.Tag
import app.channel.collection.ChannelSource
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.engine.search.json.SearchResponse
import com.renmetix.androidcore.engine.timeline.json.Article

class SearchClient(
    val searchService: SearchApi,
    val database: CoreDatabase,
    val settings: AppConfig
) {
    /**
     * Maps sources and articles first, then writes everything in one transaction; an article is
     * kept only if one of its source ids matches a source from this response or one already
     * stored.
     */
    suspend fun storeSearchResponse(response: SearchResponse, request: Channel) {
        val sources = response.sources.map { source -> Source.fromJson(source, settings.getTranslations()) }
        val dao = database.sourceDao()
        val currentSources = dao.getAllSources()
        // Combined so that an article can attach to a source that arrives in this same response,
        // before that source has been inserted.
        val allSources = sources + currentSources
        // distinct removes repeated links, such as the same source listed twice with the same
        // sort.
        val linked = sources.map { source -> ChannelSource(
            channelId = request.id,
            channelCategory = request.category,
            sourceId = source.id,
            sort = source.sort
        )}.distinct()
        val articles = response.articles?.map { article -> Article(
            id = article.id,
            cdate = article.cdate,
            mdate = article.mdate,
            sources = article.sources,
            author = article.author,
            authorUid = article.authorUid,
            title = article.title,
            link = article.link,
            descr = article.descr,
            media = article.media,
            content = article.content,
            meta = article.meta,
            tags = article.tags?.split(","),
            numLikes = article.numLikes,
            numComments = article.numComments,
            liked = article.liked,
            intro = article.intro
        )}
        val handle = mutableListOf<MagazineArticle>()
        val tagArticle = mutableListOf<Tag>()
        // i is the position in the response, not among kept articles, so sort values have gaps
        // where an article is skipped, for example kept articles at 0 and 2.
        articles!!.forEachIndexed { i, article ->
            // first source of the article that is known locally
            val sourceId = article.sources?.find { id -> allSources.any { it.id == id } }
            if (sourceId != null) {
                val articleHandle = MagazineArticle.create(
                    json = article,
                    sourceId,
                    channelId = request.id,
                    channelCategory = request.category,
                    sort = i,
                    coverMedia = article.hasVideo,
                    authorId = article.author
                )
                tagArticle.addAll(Tag.createTags(article.tags, articleHandle))
                handle.add(articleHandle)
            }
        }
        val articleDao = database.articleDao()
        val channelSourceDao = database.channelSourceDao()
        val tagDao = database.tagDao()
        database.withTransaction {
            if (sources.isNotEmpty()) {
                // Sources already stored with the same id are updated and the rest are inserted;
                // the split uses the list read before the transaction began.
                val update = sources.filter { source1 -> currentSources.any { source2 -> source1.id == source2.id } }
                dao.updateSources(update)
                val insert = sources.filter { source1 -> currentSources.none { source2 -> source1.id == source2.id } }
                dao.insert(insert)
                // A link counts as stored when channel id, category and source id all match; sort
                // is left out of the match, so an update can change it.
                val channelSources = channelSourceDao.getSourcesForChannel(request.id, request.category)
                // split links into already stored ones and new ones
                val (linkedUpdate, linkedInsert) = linked.partition { l1 -> channelSources.any { l2 ->
                    l1.channelId == l2.channelId && l1.channelCategory == l2.channelCategory && l1.sourceId == l2.sourceId
                }}
                if (linkedInsert.isNotEmpty())
                    channelSourceDao.insertChannelSources(linkedInsert)
                if (linkedUpdate.isNotEmpty())
                    channelSourceDao.updateChannelSources(linkedUpdate)
            }
            // Articles and tags are written even when the response has no sources, but then they
            // can only match sources that were already stored.
            if (handle.isNotEmpty())
                articleDao.insertArticles(handle)
            if (tagArticle.isNotEmpty())
                tagDao.insertTags(tagArticle)
        }
    }

    /** Runs a search for the query and stores its results in the given channel. */
    suspend fun storeSearchResponse(query: String, request: Channel) {
        searchRequestBlock(request, query)
    }

    companion object
}
