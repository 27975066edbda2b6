package app.table

/** A section of [context]'s table with an optional title and intro text (shown as its footer). */
fun TableSection(
    items: List<TableItem>,
    title: String? = null,
    intro: String? = null,
    context: TableSectionViewModel
): TableSection = TableSection(items, title, intro, null, context)

/** A section with the given (already localized) title, no footer and no payload. */
fun TableSection.Companion.createDefaults(
    items: List<TableItem>,
    title: String? = null,
    context: TableSectionViewModel
): TableSection = TableSection(items, title, null, null, context)

/** The section of this table holding [item]. */
fun TableSectionViewModel.findSectionOf(item: TableItem): TableSection? = findSection(item)
