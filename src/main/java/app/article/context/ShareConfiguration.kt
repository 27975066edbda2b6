/*
 * Builds the share payload for an article screen: an "article" map keeping only the non-null title
 * and author, and a fixed "app" map.
 */
package app.article.context

import app.article.detail.ArticleContext
import app.config2.AppConfig
import app.config2.Feature

class ShareConfiguration(
    remoteConfig: AppConfig,
    context: ArticleContext
) : ArticleScreen(remoteConfig, context, Feature.SHARE) {

    fun buildShareData(): Map<String, Any> {
        val articleMap = with(article) {
            listOfNotNull(
                article.title?.let { "title" to it },
                (authorsProfile?.fullName ?: article.authorName)?.let { "author" to it }
            ).toMap()
        }
        return mapOf(
            "article" to articleMap,
            "app" to appInfo
        )
    }

    companion object {

        private val appInfo: Map<String, String> = mapOf(
            "title" to "Demo nieuws"
        )

    }

}
