/*
 * Defines an open key-value table item that passes every constructor argument unchanged to
 * EditKeyValueItem.
 */
package app.ui.table

import app.table.TableSectionViewModel
import app.table.TextSource

open class KeyValueTableItem(
    textSource: TextSource? = null,
    label: String? = null,
    value: String? = null,
    table: TableSectionViewModel,
    map: Map<String, Any>? = null
) : EditKeyValueItem(textSource, label, value, table, map)
