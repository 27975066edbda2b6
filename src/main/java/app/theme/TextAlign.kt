package app.theme

/**
 * Text align enum
 */
enum class TextAlign(val value: String) {

    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    companion object {
        /** The companion as a static field, as Java callers reach it. */
        @JvmField
        val companion: Companion = this

        /** Java callers' names for [fromValue]. */
        fun parse(value: String?): TextAlign? = fromValue(value)

        /**
         * The same lookup under another name.
         */
        fun fromKey(value: String?): TextAlign? = fromValue(value)

        /**
         * Exact, case-sensitive match; null, "Left" or any unknown string returns null, not a
         * default.
         */
        fun fromValue(value: String?): TextAlign? {
            return values().firstOrNull { textAlign ->
                textAlign.value == value
            }
        }
    }
}
