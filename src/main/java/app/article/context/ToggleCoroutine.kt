/*
 * Toggles from isBookmarked's last value; a null value counts as not bookmarked.
 */
package app.article.context

class ToggleCoroutine(private val bookmarks: BookmarksConfiguration) {

    suspend fun toggle() {
        if (bookmarks.isBookmarked.value == true) bookmarks.remove()
        else bookmarks.add()
    }
}
