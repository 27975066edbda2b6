/*
 * Writes the article's current like state into the database in one transaction, then queues a
 * like_add or like_remove analytics event chosen by the wasLiked argument.
 */
package app.article.detail

import analytics.AnalyticsEventBuilder
import androidx.room.withTransaction

suspend fun updateArticleLikes(articleContext: ArticleContext, wasLiked: Boolean) {
    val db = articleContext.database
    db.withTransaction {
        val dao = db.articleDao()
        val articles = dao.getArticleDetailsById(articleContext.article.id).map {
            val article = it.article
            // Shadows the parameter: the stored liked flag comes from likedLive, defaulting to
            // false, while the argument only selects the event.
            val wasLiked = articleContext.likedLive.value ?: false
            article.copy(numberOfLikes = articleContext.likesCountLive.value, liked = wasLiked)
        }
        dao.updateArticles(articles)
    }
    if (wasLiked) {
        articleContext.localizer.add(
            AnalyticsEventBuilder.buildArticleEvent(
                "like_add", articleContext.article
            ), true
        )
    } else {
        articleContext.localizer.add(
            AnalyticsEventBuilder.buildArticleEvent(
                "like_remove", articleContext.article
            ), true
        )
    }
}
