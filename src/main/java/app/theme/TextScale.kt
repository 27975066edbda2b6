package app.theme

/** Absolute font sizes (in sp), keyed by [FontSize] presets. */
class TextScale(small: Float, normal: Float, large: Float) {
    /**
     * Every FontSize has an entry, so getSize always returns one of the three constructor values.
     */
    val sizes: Map<FontSize, Float> = mapOf(
        FontSize.SMALL to small,
        FontSize.NORMAL to normal,
        FontSize.LARGE to large
    )
    fun getSize(size: FontSize): Float = sizes[size] ?: 32f

    companion object {
        /** Helper — creates a TextScale where normal±4. */
        fun create(normal: Float): TextScale = TextScale(normal - 4f, normal, normal + 4f)

        /** The names Java callers use for [create]. */
        fun getSize(normal: Float): TextScale = create(normal)

        fun of(normal: Float): TextScale = create(normal)

        /**
         * Despite its name, this spreads ±4 like create. It does not give three equal sizes.
         */
        fun uniform(normal: Float): TextScale = create(normal)

        /** Generic font-size presets for every standard font style key.
         *  Used as the default scale when [CardStyle.fontScales] doesn't
         *  have an entry for a given style. */
        val presets: Map<StyleKey, TextScale> = mapOf(
            StyleKey.TITLE_FONT to create(20f),
            StyleKey.SUBTITLE_FONT to create(18f),
            StyleKey.BODY_FONT to create(14f),
            StyleKey.META_FONT to create(12f),
            StyleKey.SOURCE_FONT to create(12f),     // same as meta
            StyleKey.DATE_FONT to create(12f),       // same as meta
            StyleKey.AUTHOR_FONT to create(12f),     // same as meta
        )
    }
}
