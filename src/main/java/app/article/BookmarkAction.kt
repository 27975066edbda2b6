package app.article

import android.view.View
import app.article.detail.ArticleContext
import app.observe.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The article top bar's bookmark button: removes the article from the bookmarks when it is there, else adds it. */
class BookmarkAction {
    fun onBookmarkClick(view: View, context: ArticleContext) {
        val bookmarks = context.bookmarks
        // Read before the launch, on the tap's thread; a null (not yet loaded) state counts as not
        // bookmarked, so the tap adds.
        val bookmarked = bookmarks.isBookmarked.value == true
        // The add or remove runs on IO, outside any screen's lifecycle, so it finishes even if the
        // article screen closes.
        GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
            if (bookmarked) bookmarks.remove() else bookmarks.add()
        }
    }
}
