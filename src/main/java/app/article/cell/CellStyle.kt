/*
 * Lists cell style variants, each paired with a lowercase text label.
 */
package app.article.cell

enum class CellStyle(val label: String) {
    NORMAL("normal"),
    SOCIAL("social"),
    COMPACT("compact")

    ;
    companion object {
    }
}
