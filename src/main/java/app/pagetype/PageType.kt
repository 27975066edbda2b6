/*
 * Enumerates page kinds with their string keys.
 */
package app.pagetype

import app.theme.IconName

enum class PageType(val key: String) {
    NORMAL("normal"),
    AGENDA("agenda"),
    REPORTER("reporter"),
    PEOPLE_FINDER("peoplefinder"),
    EVENT("event"),
    TICKET("ticket");

    /**
     * AGENDA and EVENT share the calendar icon, and NORMAL returns null instead of an icon.
     */
    fun toTab() = when(this) {
        AGENDA, EVENT -> IconName.CALENDAR
        REPORTER -> IconName.SOCIAL_WALL
        PEOPLE_FINDER -> IconName.PEOPLEFINDER
        TICKET -> IconName.MORE
        NORMAL -> null
    }

    companion object {}
}
