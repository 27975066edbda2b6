/*
 * Maps agenda spans to text labels; fromValue gives null for unmatched text.
 */
package app.agenda2

enum class AgendaRange(val label: String) {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    ;

    companion object {
        fun fromValue(value: String?): AgendaRange? = values().firstOrNull { it.label == value }
    }

}
