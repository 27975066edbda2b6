/*
 * Wraps the view model's context config and the given article in a BookmarksConfiguration, then
 * calls its add.
 */
package app.bookmarks

import app.article.context.BookmarksConfiguration
import app.article.detail.ArticleContext

suspend fun BookmarkViewModel.loadBookmarksCoroutine(bookmark: ArticleContext) {
    BookmarksConfiguration(context.config, bookmark).add()
}
