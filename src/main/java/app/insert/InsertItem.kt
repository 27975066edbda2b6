/*
 * Base list cell for an insert, comparing cells through their inserts' data.
 */
package app.insert

import app.article.detail.Context2
import app.grid.CellItem

abstract class InsertItem(
    open val insert: Insert,
    context: Context2,
    params: Map<String, Any>? = null
) : CellItem(context, params) {
    override fun isSameItem(other: CellItem) = other is InsertItem
            && this.insert.params == other.insert.params

    /**
     * Contents count as unchanged when the indexes match, whether both are 2 or both are null.
     */
    override fun hasSameContents(other: CellItem) = other is InsertItem
            && this.insert.index == other.insert.index
}
