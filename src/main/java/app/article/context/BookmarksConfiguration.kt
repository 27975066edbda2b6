/*
 * Keeps the current article in a bookmarks channel in the local database and reports whether it is
 * there. Each entry point first loads bookmarksChannel if it is not set yet. articleForChannel
 * then points the article at that channel, so inserts, deletes and tags all use the same channel
 * fields. Each add and remove records an analytics event.
 */
package app.article.context

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.AnalyticsEventBuilder
import app.article.detail.ArticleContext
import app.article.entity.Channel
import app.article.entity.MagazineArticle
import app.article.entity.Tag
import app.config2.AppConfig
import app.config2.Feature
import kotlinx.coroutines.Dispatchers

/**
 * Configuration for "Bookmarks" feature.
 */
class BookmarksConfiguration(remoteConfig: AppConfig, context: ArticleContext) : RemoteFeature(remoteConfig, context, Feature.BOOKMARKS) {
    /**
     * Set from channelDao on first use by remove, add, isBookmarked or toggle. Reading it before
     * that throws.
     */
    lateinit var bookmarksChannel: Channel

    private val articleContext: ArticleContext get() = context as ArticleContext
    private val article: MagazineArticle get() = articleContext.article

    // The article as stored in the bookmarks channel.
    private fun articleForChannel(): MagazineArticle {
        // For example, an article from another channel is copied with the bookmarks id and
        // category and sort 0. An article already in that channel is returned as it is.
        val article = if (article.channelCategory != bookmarksChannel.category || article.channelId != bookmarksChannel.id) {
            article.copy(
                channelId = bookmarksChannel.id,
                channelCategory = bookmarksChannel.category,
                sort = 0
            )
        } else {
            article
        }
        return article
    }

    suspend fun remove() {
        if (!::bookmarksChannel.isInitialized) {
            bookmarksChannel = context.database.channelDao().getBookmarksChannel()
        }

        context.database.articleDao().deleteArticles(listOf(articleForChannel()))

        context.localizer.add(
            AnalyticsEventBuilder.buildArticleEvent("favorite_remove", article)
        )
    }

    suspend fun add() {
        // When the feature is disabled, add does nothing, but remove has no such check.
        if (!isEnabled) return

        if (!::bookmarksChannel.isInitialized) {
            bookmarksChannel = context.database.channelDao().getBookmarksChannel()
        }

        context.database.articleDao().insertArticles(listOf(articleForChannel()))

        // Creates one Tag per string in articleContext.tags, each tied to the bookmarked copy's
        // id, channel id and category.
        context.database.tagDao().insertTags(articleContext.tags.map {
            Tag(it, articleForChannel().id, articleForChannel().channelId, articleForChannel().channelCategory)
        })

        context.localizer.add(
            AnalyticsEventBuilder.buildArticleEvent("favorite_add", article)
        )
    }

    /**
     * Runs on the IO dispatcher and emits the existence check once. On failure it only logs, so
     * the value stays null.
     */
    val isBookmarked: LiveData<Boolean> = liveData(context = Dispatchers.IO) {
        try {
            if (!::bookmarksChannel.isInitialized) {
                bookmarksChannel = context.database.channelDao().getBookmarksChannel()
            }
            emit(
                context.database.articleDao()
                    .existsArticle(article.id, bookmarksChannel.id, bookmarksChannel.category)
            )
        } catch (e: Throwable) {
            Log.e("BookmarksConfiguration", "liveDataScope", e)
        }
    }

    /** Adds the article to the bookmarks, or removes it when it is there already (the toolbar's toggle). */
    suspend fun toggle() {
        if (!::bookmarksChannel.isInitialized) {
            bookmarksChannel = context.database.channelDao().getBookmarksChannel()
        }
        // Queries the database rather than isBookmarked, which may hold no value yet.
        if (context.database.articleDao().existsArticle(article.id, bookmarksChannel.id, bookmarksChannel.category)) remove() else add()
    }

    /** [isBookmarked], as the Java bindings read it. */
    @JvmField
    val bookmarked: LiveData<Boolean> = isBookmarked
}
