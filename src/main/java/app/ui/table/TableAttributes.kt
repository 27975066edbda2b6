package app.ui.table

/** The extra attributes of a table row: the map a TableItem keeps as its extras. */
typealias TableAttributes = Map<String, Any>
