/*
 * A row showing a key caption as its title and a value as its subtitle. The TextSource key
 * identifies the row, while keyText is only what is shown.
 */
package app.ui.table

import com.renmetix.albertschweitzer.R
import app.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource

class KeyValueItem(key: TextSource, keyText: String?, value: String?, table: TableSectionViewModel, attributes: TableAttributes? = null) : TableItem(key, table, attributes) {

    override fun getLayoutResId(): Int {
        return R.layout.table_key_value_item
    }

    init {
        titleState.set(keyText)
        subtitleState.set(value)
    }

    override fun canHandle(other: TableItem): Boolean {
        return other == this
    }

    override fun canMerge(other: TableItem): Boolean {
        return other === this
    }
}
