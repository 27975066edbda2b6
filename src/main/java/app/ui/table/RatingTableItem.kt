/*
 * Defines a rating table item holding a start value, a capped maximum count and a changeable float
 * rating.
 */
package app.ui.table

import app.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource
import com.renmetix.albertschweitzer.R
import kotlin.math.min

class RatingTableItem(
    textSource: TextSource? = null,
    @JvmField
    val startValue: Int = 0,
    maxCount: Int? = 5,
    label: String? = null,
    map: Map<String, Any>? = null,
    table: TableSectionViewModel
) : TableItem(textSource, table, map) {
    /**
     * A null maxCount becomes 5 and anything above 10 is capped, so 12 gives 10.
     */
    @JvmField
    val maxCount: Int = min(maxCount ?: 5, 10)

    override fun getLayoutResId(): Int = R.layout.table_rating_item

    /**
     * Starts at startValue as a Float, so 3 gives 3.0.
     */
    var rating = startValue.toFloat()

    override fun canMerge(other: TableItem) = this === other

    override fun canHandle(other: TableItem) = this == other

}
