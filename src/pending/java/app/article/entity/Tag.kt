package app.article.entity

data class Tag(
    val tag: String,
    val articleId: Long,
    val channelId: Long,
    val channelCategory: String,
) {
    companion object {
        fun createTags(tags: List<String>?, article: MagazineArticle) =
            tags.orEmpty().map { Tag(it, article.id, article.channelId, article.channelCategory) }
    }
}
