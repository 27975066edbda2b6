/*
 * Lists conversation kinds with their codes; fromCode returns null when no code matches exactly.
 */
package app.article.entity

enum class ConversationType(val code : String) {
    GROUP("group"),
    PERSONAL("personal"),
    ;

    companion object {
        fun fromCode(code: String): ConversationType? {
            return ConversationType.values().firstOrNull { it.code == code }
        }
    }
}
