/*
 * Lists the tab kinds with the string each uses in JSON, and provides a Moshi adapter that reads
 * them. Reading goes through fromValue, which logs a warning and returns null for unknown strings.
 * Writing is unsupported and throws.
 */
package app.badge

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

enum class TabType(val value: String) {
    INDEX("index"),
    MAGAZINE("magazine"),
    MASTER_DETAIL("masterDetail"),
    ARTICLE("article"),
    PEOPLE_FINDER("peopleFinder"),
    PLUGIN("plugin"),
    SETTINGS("settings"),
    NOTIFICATIONS("notifications"),
    MESSENGER("messenger"),
    URL("url");

    companion object Companion {
        val parser: JsonAdapter<TabType> = object : JsonAdapter<TabType>() {
            override fun fromJson(reader: JsonReader): TabType? {
                // A JSON null token makes nextString throw instead of yielding a null TabType.
                return fromValue(reader.nextString())
            }

            override fun toJson(writer: JsonWriter, value: TabType?) {
                throw UnsupportedOperationException()
            }
        }

        fun fromValue(value: String?): TabType? {
            // The match is exact and case-sensitive, so "masterdetail" is rejected. A null value
            // never matches, so it is logged and null is returned.
            return values().find { it.value == value }
                ?: run {
                    Log.w("Parser", "TabType '$value' not recognised")
                    null
                }
        }
    }
}
