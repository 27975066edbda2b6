/*
 * Maps each insert "type" key to a constant; fromKey matches keys exactly, case included, and
 * yields null for any unknown key.
 */
package app.insert

enum class InsertType(val key: String) {
    TEXT("text"),
    CHANNEL_TITLE("channelTile"),
    ARTICLES("articles"),
    SURVEY("survey"),
    POLL("s_poll"),
    AD_PLUGIN("plugin_ad"),
    AD_IMG("img"),
    PLUGIN("plugin"),
    IMAGE("image"),
    CHANNELS("channels"),
    EVENT_HEADER("eventHeader");

    companion object {
        fun fromKey(key: String): InsertType? = values().firstOrNull { it.key == key }
    }
}
