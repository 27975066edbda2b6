/*
 * Ad description read from a map, built only when both an action and a source are given.
 */
package app.insert.ad

import android.util.Size
import app.json.castTo
import app.json.valueAs
import app.json.valueAt

data class AdInfo(
    val size: Size?,
    val action: String,
    @JvmField
    val source: String
) {
    companion object {
        fun fromMap(map: Map<String, Any>): AdInfo? {
            // A size is built only from a list of exactly two entries, so [300, 250] gives
            // 300x250; an absent, empty or other-length list leaves size null.
            val size = map
                .valueAt("size")
                ?.castTo<List<Any?>>()
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.takeIf { it.size == 2 }
                ?.let { Size((it[0] as Number).toInt(), (it[1] as Number).toInt()) }
            val action = map.valueAs<String>("action")
            val source = map.valueAs<String>("src")

            // An empty string counts as missing, so "" for either key also yields null.
            return if (action.isNullOrEmpty() || source.isNullOrEmpty()) null else AdInfo(
                size = size,
                action = action,
                source = source
            )
        }
    }
}
