/*
 * Enumerates the kinds of article action, each with its string code.
 */
package app.article.action

enum class ActionType(val value: String) {
    SHARE("share"),
    BOOKMARK("bookmark"),
    COMMENTS("comments"),
    LIKE("like"),
    AUTHOR("author"),
    SOURCE("source"),
    DATE("date");

    companion object Lookup {
        /**
         * Checks the constants in order and returns null when no code matches exactly, letter case
         * included.
         */
        fun fromValue(code: String) =
                values().find { it.value == code }
    }
}
