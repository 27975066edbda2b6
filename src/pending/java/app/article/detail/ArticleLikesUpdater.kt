package app.article.detail

import analytics.AnalyticsEventBuilder
import androidx.room.withTransaction

suspend fun updateArticleLikes(articleContext: ArticleContext, wasLiked: Boolean) {
    val db = articleContext.database
    db.withTransaction {
        val dao = db.articleDao()
        val articles = dao.getArticleDetailsById(articleContext.article.id).map {
            val article = it.article
            val wasLiked = articleContext.likedLive.value ?: false
            article.copy(numberOfLikes = articleContext.commentCountLive.value, like = wasLiked)
        }
        dao.deleteArticleWithMetadata(articles)
    }
    if (wasLiked) {
        articleContext.analytics.add(
            AnalyticsEventBuilder.buildArticleEvent(
                name = "like_add", article = articleContext.article
            ), true
        )
    } else {
        articleContext.analytics.add(
            AnalyticsEventBuilder.buildArticleEvent(
                name = "like_remove", article = articleContext.article
            ), true
        )
    }
}
