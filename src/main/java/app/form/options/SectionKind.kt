/*
 * Lists the section kinds by their string value, which TextSource also returns as the text.
 */
package app.form.options

import app.table.TextSource

enum class SectionKind(val value: String) : TextSource {
    PREFERENCES("preferences"),
    PLUGIN("plugin"),
    ARTICLE("article"),
    BOOKMARKS("bookmarks"),
    PEOPLE_FINDER("peoplefinder"),
    USER_PROFILE("userProfile"),
    EDIT_USER_PROFILE("editUserProfile"),
    USER_ACCOUNT("userAccount"),
    SURVEY("survey"),
    POLL("poll"),
    WIZARD("wizard"),
    HIDDEN_SETTINGS("hiddenSettings"),
    DARK_MODE_SETTINGS("darkModeSettings");

    override fun text() = value

    companion object {
        /**
         * Returns null for a null or unknown value; the match is exact and case-sensitive.
         */
        fun fromValue(value: String?) = values().find { it.value == value }
    }
}
