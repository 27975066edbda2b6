package app.ui.table

import app.client.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource
import com.renmetix.albertschweitzer.R
import kotlin.math.min
import ui.list.BindableItem

class RatingTableItem(
    textSource: TextSource? = null,
    val startValue: Int = 0,
    maxCount: Int? = 5,
    label: String? = null,
    map: Map<String, Any>? = null,
    table: TableSectionViewModel
) : TableItem(textSource, table, map), BindableItem {
    val maxCount: Int = min(maxCount ?: 5, 10)

    override val layoutResId: Int = R.layout.table_rating_item

    override fun bind(holder: BindableItem.Holder) {}
    override fun unbind(holder: BindableItem.Holder) {}

    var rating = startValue.toFloat()

    override fun canMerge(other: TableItem) = this === other

    override fun canHandle(other: TableItem) = this == other

}
