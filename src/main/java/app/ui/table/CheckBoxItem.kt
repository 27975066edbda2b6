/*
 * A checkbox row tied to a preference option, showing the option's label and holding its starting
 * on state.
 */
package app.ui.table

import com.renmetix.albertschweitzer.R
import app.form.options.PreferenceOption
import app.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource

class CheckBoxItem(
    key: TextSource? = null, title: String?, val option: PreferenceOption, isOn: Boolean, table: TableSectionViewModel, attributes: TableAttributes? = null) : TableItem(key, table, attributes) {

    override fun getLayoutResId(): Int {
        return R.layout.table_check_box_item
    }

    init {
        // The starting checked state is stored in visibleState, not in a separate field.
        visibleState.set(isOn)
        subtitleState.set(option.label) // the row (CheckableItemBinding) shows the subtitle
    }

    /**
     * Merges only with the very same instance, while canHandle uses equals.
     */
    override fun canMerge(other: TableItem): Boolean {
        return this === other
    }

    override fun canHandle(other: TableItem): Boolean {
        return this == other
    }
}
