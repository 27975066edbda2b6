/*
 * Two special channel kinds, each with its own storage-key string.
 */
package app.article.model

enum class SpecialChannelType(val storageKey: String)
{

    BOOKMARKS("bookmarks_channel"),

    SEARCH("search_channel");

    companion object;

}
