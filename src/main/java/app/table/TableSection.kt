/*
 * Groups table items under an optional title and footer and carries an optional payload. Each
 * section also builds its own header row from the owning table's context and theme. The create
 * factory translates the title and footer through the project locale first.
 */
package app.table

class TableSection(
    @JvmField
    val items: List<TableItem>,
    @JvmField
    val title: String? = null,
    @JvmField
    val footer: String? = null,
    val payload: Any? = null,
    val table: TableSectionViewModel,
) {
    @JvmField
    val row = SettingsHeaderSection(table.context, table.theme)

    /**
     * False for both null and empty strings, so an empty title shows no header text.
     */
    @JvmField
    val hasTitle: Boolean = !title.isNullOrEmpty()
    @JvmField
    val hasFooter: Boolean = !footer.isNullOrEmpty()

    companion object {
        fun create(
            items: List<TableItem>,
            title: String? = null,
            footer: String? = null,
            payload: Any? = null,
            table: TableSectionViewModel
        ): TableSection {
            // A null title or footer stays null, and only non-null text is translated.
            val translatedTitle = title?.let {
                table.context.localeConfig.translateProject(title)
            }
            val translatedFooter = footer?.let {
                table.context.localeConfig.translateProject(footer)
            }
            return TableSection(
                items = items,
                title = translatedTitle,
                footer = translatedFooter,
                payload = payload,
                table = table
            )
        }
    }
}
