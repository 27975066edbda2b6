package app.grid

enum class LayoutType(val key: String) {
  COLUMNS("columns"),           // Masonry or balanced columns layout
  ROWS("rows"),                 // Grid of rows and columns
  REVERSED_LINEAR("reversedLinear"),
  CAROUSEL("carousel"),
  BRICKS("bricks"),
  BAR("bar");

  companion object {
    /**
     * Exact, case-sensitive match; a null or unknown key yields null.
     */
    fun fromKey(key: String?): LayoutType? {
      return values().find { it.key == key }
    }

    /** Java callers' names for [fromKey]. */
    fun fromString(key: String?): LayoutType? = fromKey(key)

    fun fromValue(key: String?): LayoutType? = fromKey(key)
  }
}
