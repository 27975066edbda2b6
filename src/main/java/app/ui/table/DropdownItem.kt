/*
 * A select-list row over LabelValue options that starts at defaultIndex and exposes the chosen
 * option's value.
 */
package app.ui.table

import androidx.databinding.ObservableField
import com.renmetix.albertschweitzer.R
import app.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource

/**
 * A select list item.
 */
class DropdownItem(key: TextSource?, table: TableSectionViewModel, title: String? = null, val options: List<LabelValue>, val defaultIndex: Int = 0, attributes: TableAttributes? = null) : TableItem(key, table, attributes) {

    override fun getLayoutResId(): Int {
        return R.layout.table_dropdown_item
    }

    /**
     * selectedIndex and selectedIndexLive both start at defaultIndex, but nothing here keeps them
     * in sync. selectedOption reads selectedIndex only.
     */
    var selectedIndex = defaultIndex

    val selectedIndexLive = ObservableField<Int>()

    val selectedOption: Any
        get() = options[selectedIndex].value

    /**
     * defaultIndex must be a valid position in options: an empty list, or an index of 3 in a
     * three-item list, throws here.
     */
    init {
        subtitleState.set(options[defaultIndex].label)
        titleState.set(title)
        selectedIndexLive.set(defaultIndex)
    }

    override fun canMerge(other: TableItem): Boolean {
        return this === other
    }

    override fun canHandle(other: TableItem): Boolean {
        return this == other
    }
}
