/*
 * Lists message sender kinds with their codes; fromCode returns null when no code matches.
 */
package app.article.entity

enum class MessageSender(@JvmField val code : String) {
    USER("user"),
    SYSTEM("system"),
    ;

    companion object {
        fun fromCode(code: String): app.article.entity.MessageSender? {
            return values().firstOrNull { it.code == code }
        }
    }
}
