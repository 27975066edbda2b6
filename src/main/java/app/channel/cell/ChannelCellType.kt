/*
 * Maps the string codes of channel cell layouts to enum constants, and fromValue returns null for
 * a null or unknown code.
 */
package app.channel.cell

enum class ChannelCellType(val value: String) {
    NORMAL("normal"),
    LIST("list"),
    ICON("icon"),
    CAROUSEL("carousel"),
    TITLE("title"),
    BUTTON("button"),
    EVENT("event");

    companion object Lookup {
        fun fromValue(value: String?): ChannelCellType? =
                ChannelCellType.values().find { it.value == value }
    }
}
