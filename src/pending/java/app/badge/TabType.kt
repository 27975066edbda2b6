package app.badge

import android.util.Log
import e.h.a.o
import e.h.a.t
import e.h.a.x_2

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
        val parser: o<TabType> = object : o<TabType>() {
            override fun a(reader: t): TabType? {
                return fromValue(reader.J())
            }

            override fun f(writer: x_2, value: TabType?) {
                throw UnsupportedOperationException()
            }
        }

        fun fromValue(value: String?): TabType? {
            return values().find { it.value == value }
                ?: run {
                    Log.w("Parser", "TabType '$value' not recognised")
                    null
                }
        }
    }
}
