/*
 * Named corner radius presets, each with an integer radius.
 */
package app.theme

enum class RadiusSize(val key: String, val radius: Int) {
    NONE("none", 0),
    MEDIUM("medium", 4),
    LARGE("large", 12);

    companion object {
        /**
         * Matches the key exactly, so "small" or null gives null.
         */
        fun fromKey(key: String?): RadiusSize? =
            entries.find { it.key == key }
    }
}
