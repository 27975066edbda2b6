/*
 * A row that carries an image URL for its layout to show. It merges only with itself and handles
 * items that compare equal.
 */
package app.ui.table

import com.renmetix.albertschweitzer.R
import app.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource

class ImageItem(key: TextSource? = null, val imageUrl: String, attributes: TableAttributes? = null, table: TableSectionViewModel) : TableItem(key, table, attributes) {

    override fun getLayoutResId(): Int {
        return R.layout.table_image_item
    }

    override fun canMerge(other: TableItem): Boolean {
        return this === other
    }

    override fun canHandle(other: TableItem): Boolean {
        return this == other
    }
}
