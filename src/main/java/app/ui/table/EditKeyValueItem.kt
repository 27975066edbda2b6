package app.ui.table

import androidx.databinding.Observable
import com.renmetix.albertschweitzer.R
import app.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource

open class EditKeyValueItem(key: TextSource? = null, value: String? = null, val subtitle: String? = null, table: TableSectionViewModel, attributes: TableAttributes? = null) : TableItem(key, table, attributes) {

    init {
        titleState.set(value)
        // Marks the item as changed on the first edit, then stops listening.
        subtitleState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                enabled = true
                sender.removeOnPropertyChangedCallback(this)
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.table_edit_key_value_item
    }

    override fun canMerge(other: TableItem): Boolean {
        return other === this
    }

    override fun canHandle(other: TableItem): Boolean {
        return other == this
    }
}
