/*
 * Enumerates widget fields, each paired with its string key.
 */
package app.pagetype

enum class WidgetField(val key: String) {
    THUMB_ICON("thumbIcon"),
    THUMB_IMAGE("thumbImage"),
    DEFAULT_IMAGE("defaultImage"),
    COLOR("color"),
    URL("url"),
    PLUGIN("plugin"),
    BUTTON("button"),
    TITLE("title"),
    SETTINGS("settings"),
    PEOPLE_FINDER_CONFIG("peopleFinderConfig"),
    /**
     * The event dates use the short keys start and end rather than keys matching their names.
     */
    EVENT_START_DATE("start"),
    EVENT_END_DATE("end"),
    LOCATION("location"),
    TICKET_FIELD("ticketField"),
    TICKET("ticket");
    
    companion object {}
}
