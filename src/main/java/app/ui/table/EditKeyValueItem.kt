package app.ui.table

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.renmetix.albertschweitzer.R
import app.table.TableItem
import app.table.TableItemError
import app.table.TableSectionViewModel
import app.table.TextSource

open class EditKeyValueItem(key: TextSource? = null, value: String? = null, val subtitle: String? = null, table: TableSectionViewModel, attributes: TableAttributes? = null) : TableItem(key, table, attributes) {

    init {
        // The value is set before the callback is added, so the starting value does not count as
        // an edit.
        titleState.set(value)
        // Marks the item as changed on the first edit, then stops listening.
        titleState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                enabled = true
                // The callback removes itself after the first change. enabled then stays true for
                // later edits.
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

    /** The label above the field: the text given as the constructor's value. */
    @JvmField val labelState = ObservableField<String>(value)

    /** The field's text (what the tables save) and its error, under the bindings' names. */
    @JvmField val inputState: ObservableField<String> = titleState
    /**
     * inputState, textState and titleState are one field, so a write through any of these names
     * shows in all of them.
     */
    @JvmField val textState: ObservableField<String> = titleState
    @JvmField val errorState: ObservableField<TableItemError> = statusState
}
