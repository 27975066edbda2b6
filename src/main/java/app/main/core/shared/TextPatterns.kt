package app.main.core.shared

/** The patterns a social post's text is highlighted by: links, hashtags and mentions. */
object TextPatterns {
    /** A web link (http/https or www.). */
    @JvmField
    val pattern: String = "\\b(?:https?://|www\\.)[^\\s<>\"]+[^\\s<>\".,;:!?)\\]]"

    /**
     * Skips a # right after a letter, digit, underscore or another #.
     */
    @JvmField
    val hashtags: Regex = Regex("(?<![\\w#])#\\w+")

    @JvmField
    val mentions: Regex = Regex("(?<![\\w@])@\\w+")
}
