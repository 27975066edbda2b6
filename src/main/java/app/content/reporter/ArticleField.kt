package app.content.reporter

import app.table.TextSource

/** Keys identifying the fields of an article post. */
enum class ArticleField(private val label: String) : TextSource {
    TITLE("title"),
    SOURCE("source"),
    PUBLICATION_DATE("publication_date"),
    IMAGE("image"),
    TAGS("tags"),
    CONTENT("content");

    /**
     * Returns the lowercase key rather than the enum name, e.g. "publication_date".
     */
    override fun text(): String = label
}
