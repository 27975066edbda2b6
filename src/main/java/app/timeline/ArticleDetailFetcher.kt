/*
 * A suspend function that fetches one missing article by its ID through the client's service.
 */
package app.timeline

import com.renmetix.androidcore.engine.timeline.json.Article

internal class ArticleDetailFetcher(
    private val missing: TimelineClient.MissingArticle,
    private val client: TimelineClient
) : suspend () -> Article {
    override suspend fun invoke(): Article {
        return client.service.fetchArticleById(missing.articleId).article
    }
}
