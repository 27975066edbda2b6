/*
 * Three text size presets, matched by their string key.
 */
package app.theme

enum class FontSize(val key: String) {
    SMALL("small"),
    NORMAL("normal"),
    LARGE("large");

    companion object {
        /**
         * A null or unknown key returns null.
         */
        fun fromKey(key: String?): FontSize? = FontSize.entries.find { it.key == key }
    }
}
