/*
 * Links a tag string to an article's id, channel id and channel category.
 */
package app.article.entity

data class Tag(
    @JvmField val tag: String,
    @JvmField val articleId: Long,
    @JvmField val channelId: Long,
    @JvmField val channelCategory: String,
) {
    companion object {
        /**
         * A null list gives an empty list.
         */
        fun createTags(tags: List<String>?, article: MagazineArticle) =
            tags.orEmpty().map { Tag(it, article.id, article.channelId, article.channelCategory) }
    }
}
