/*
 * Closed set of navigation bar button kinds, each keyed by the code string that ButtonConfig
 * compares exactly against its configured type.
 */
package app.navbar

enum class ButtonType(val code: String) {
    SETTINGS("settings"),
    PEOPLEFINDER("peoplefinder"),
    SEARCH("search"),
    BOOKMARKS("bookmarks"),
    WELCOME("welcome"),
    REPORTER_POST("reporter_post"),
    MESSENGER("messenger"),
    SOURCE_FILTER("sourcefilter"),
    EXPORT_CONTACT("export_contact"),
    GROUP_CONVERSATION_SETTINGS("group_conversation_settings"),
    CONVERSATION_BAR("conversation_bar");

    companion object
}
