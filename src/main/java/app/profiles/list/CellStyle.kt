/*
 * Two list cell styles, each carrying its string value.
 */
package app.profiles.list

enum class CellStyle(val value: String) {
    CLASSIC("classic"),
    MODERN("modern");

    companion object
}
