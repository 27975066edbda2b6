package app.timeline

import app.article.entity.MagazineArticle
import com.renmetix.androidcore.engine.timeline.ArticleCollectionSpec
import com.renmetix.androidcore.engine.timeline.json.ArticleCollection

/**
 * Stores the articles of the fetched timeline collections (in one transaction): articles already
 * stored for the channel are merged with the new data, complete new ones are added. Returns the
 * articles that came without content, to be downloaded one by one.
 */
internal class MissingArticlesInfo(
    private val client: TimelineClient,
    private val collections: List<ArticleCollection>,
    private val specs: List<ArticleCollectionSpec>
) : suspend () -> List<TimelineClient.MissingArticle> {

    override suspend fun invoke(): List<TimelineClient.MissingArticle> {
        val missing = ArrayList<TimelineClient.MissingArticle>()
        val dao = client.database.articleDao()
        for (collection in collections) {
            // A collection with no matching spec is skipped, because the spec supplies channel,
            // category and offset.
            val spec = specs.firstOrNull { it.id == collection.id } ?: continue
            val channelId = spec.channelId.toLong()
            val articles = ArrayList<MagazineArticle>()
            // Sort continues from the spec's offset: with offset 20, the third article (index 2)
            // gets sort 22.
            collection.articles.forEachIndexed { index, article ->
                val sort = spec.offset + index
                // The stored article is looked up by id within this channel and category.
                val stored = dao.getArticleDetail(article.id.toLong(), channelId, spec.channelCategory)?.article
                when {
                    // A stored article is merged even if the new data has no content.
                    stored != null -> articles.add(client.mergeArticle(stored, sort, article))
                    // A new article is kept only if createArticleEntity returns one; a null result
                    // is neither stored nor reported missing.
                    article.content != null ->
                        client.createArticleEntity(article, channelId, spec.channelCategory, sort)?.let { articles.add(it) }
                    else -> missing.add(TimelineClient.MissingArticle(article.id.toLong(), channelId, spec.channelCategory, sort))
                }
            }
            // There is one upsert per collection, and an empty batch is not written.
            if (articles.isNotEmpty()) {
                dao.upsertArticles(articles)
            }
        }
        return missing
    }
}
