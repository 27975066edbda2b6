/*
 * Turns a spacing level into a number for a given DimensionKey. paddingFor first picks the tight,
 * normal and loose values that the key's group uses, then returns the one matching this level.
 * NONE bypasses the table and gives 0.0, or 1.0 for HTML_LINE_HEIGHT. The get operator and
 * getDimension return the same result, and findByKey turns a stored label back into a level.
 */
package app.theme

enum class Spacing(val label: String) {

    NONE("none"),
    TIGHT("tight"),
    NORMAL("normal"),
    LOOSE("loose");

    fun paddingFor(key: DimensionKey): Float {

        // The when has no else, so the compiler rejects a new DimensionKey until it gets values
        // here. For example, LOOSE for CELL_PADDING_LEFT gives 32.0, and TIGHT for
        // CELL_VERTICAL_GAP gives 4.0.
        val values = when (key) {
            DimensionKey.CELL_VERTICAL_GAP,
            DimensionKey.CELL_HORIZONTAL_GAP -> SpacingValues(
                tight = 4.0f,
                normal = 16.0f,
                loose = 20.0f
            )
            DimensionKey.CELL_PADDING_TOP,
            DimensionKey.CELL_PADDING_BOTTOM,
            DimensionKey.CELL_PADDING_LEFT,
            DimensionKey.CELL_PADDING_RIGHT -> SpacingValues(
                tight = 8.0f,
                normal = 16.0f,
                loose = 32.0f
            )
            DimensionKey.SCREEN_EDGE_MARGIN_TOP,
            DimensionKey.SCREEN_EDGE_MARGIN_BOTTOM,
            DimensionKey.SCREEN_EDGE_MARGIN_LEFT,
            DimensionKey.SCREEN_EDGE_MARGIN_RIGHT -> SpacingValues(
                tight = 0.0f,
                normal = 8.0f,
                loose = 16.0f
            )
            DimensionKey.GRID_MAGAZINE_EDGE_PADDING,
            DimensionKey.CHANNELS_GRID_EDGE_PADDING -> SpacingValues(
                tight = 0.0f,
                normal = 8.0f,
                loose = 16.0f
            )
            DimensionKey.GRID_MAGAZINE_VERTICAL_GAP,
            DimensionKey.GRID_MAGAZINE_HORIZONTAL_GAP -> SpacingValues(
                tight = 0.0f,
                normal = 8.0f,
                loose = 16.0f
            )
            // Unlike the other grid gaps, the tight channels gap is 1.0 rather than 0.0.
            DimensionKey.CHANNELS_GRID_VERTICAL_GAP,
            DimensionKey.CHANNELS_GRID_HORIZONTAL_GAP -> SpacingValues(
                tight = 1.0f,
                normal = 8.0f,
                loose = 16.0f
            )
            DimensionKey.TEXT_FIELD_INSET_VERTICAL -> SpacingValues(
                tight = 4.0f,
                normal = 6.0f,
                loose = 8.0f
            )
            DimensionKey.TEXT_FIELD_INSET_HORIZONTAL -> SpacingValues(
                tight = 4.0f,
                normal = 6.0f,
                loose = 8.0f
            )
            DimensionKey.HTML_LINE_HEIGHT -> SpacingValues(
                tight = 1.2f,
                normal = 1.6f,
                loose = 2.0f
            )

        }

        return when (this) {
            NONE -> if (key == DimensionKey.HTML_LINE_HEIGHT) 1.0f else 0.0f
            TIGHT -> values.tight
            NORMAL -> values.normal
            LOOSE -> values.loose
        }
    }

    /** SpacingValues is a Java class: this lets paddingFor name its arguments. */
    private fun SpacingValues(tight: Float, normal: Float, loose: Float) = app.theme.SpacingValues(tight, normal, loose)

    /**
     * Allows Spacing.NORMAL[key] as shorthand for paddingFor(key).
     */
    operator fun get(key: DimensionKey): Float = paddingFor(key)

    fun getDimension(key: DimensionKey): Float = paddingFor(key)

    companion object {

        fun findByKey(key: String?): Spacing? {
            // The label match is case-sensitive, and a null or unknown key gives null.
            return values().firstOrNull { it.label == key }
        }
    }
}
