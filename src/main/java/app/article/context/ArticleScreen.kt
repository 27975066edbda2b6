/*
 * Wraps a RemoteFeature for article screens, giving typed access to its context as an
 * ArticleContext and to that context's MagazineArticle.
 */
package app.article.context

import app.article.detail.ArticleContext
import app.article.entity.MagazineArticle
import app.config2.AppConfig
import app.config2.Feature

open class ArticleScreen(
    appConfig: AppConfig,
    articleContext: ArticleContext,
    feature: Feature
) : RemoteFeature(appConfig, articleContext, feature) {
    /**
     * Unchecked cast: it throws ClassCastException if the inherited context is not an
     * ArticleContext.
     */
    val article: ArticleContext
        get() = context as ArticleContext

    val settings: MagazineArticle
        get() = article.article

}
