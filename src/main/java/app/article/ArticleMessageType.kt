/*
 * Maps the type codes of messages from an article web page to constants; an unknown code gives
 * null.
 */
package app.article

enum class ArticleMessageType(
    val code: String,
) {
    PRINT("print"),
    MEDIA_ITEM_CLICKED("mediaItemClicked"),
    OPEN_IMAGE_URL("openImageUrl");

    companion object {

        fun fromCode(code: String): ArticleMessageType? {
            return values().firstOrNull { it.code == code }
        }

    }

}
