/*
 * Names the four corners, each with a config key and a gravity.
 */
package app.theme

import android.view.Gravity

enum class Corner(@JvmField val key: String, val gravity: Int) {
    /**
     * Each gravity ORs one vertical and one horizontal flag.
     */
    TOP_LEFT("topleft", Gravity.TOP or Gravity.LEFT),
    TOP_RIGHT("topright", Gravity.TOP or Gravity.RIGHT),
    BOTTOM_LEFT("bottomleft", Gravity.BOTTOM or Gravity.LEFT),
    BOTTOM_RIGHT("bottomright", Gravity.BOTTOM or Gravity.RIGHT);

    companion object
}
