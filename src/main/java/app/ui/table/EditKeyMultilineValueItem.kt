/*
 * The same editable key-value row as EditKeyValueItem, with its first-edit tracking and field
 * aliases, but it inflates a multiline layout.
 */
package app.ui.table

import com.renmetix.albertschweitzer.R
import app.table.TableSectionViewModel
import app.table.TextSource

class EditKeyMultilineValueItem(key: TextSource? = null, value: String? = null, subtitle: String? = null, table: TableSectionViewModel, attributes: TableAttributes? = null)
    : EditKeyValueItem(key, value, subtitle, table, attributes) {

    override fun getLayoutResId(): Int {
        return R.layout.table_edit_key_multiline_value_item
    }
}
