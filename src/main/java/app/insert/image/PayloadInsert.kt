/*
 * An insert that holds a key and renders as an ImageInsert cell built from itself.
 */
package app.insert.image

import app.article.detail.Context2
import app.grid.CellItem
import app.insert.Insert

class PayloadInsert(val key: String, params: Map<String, Any?>, context: Context2)
    : Insert(params, context) {

    override fun buildItem(): CellItem {
        return ImageInsert(this, context)
    }

    companion object {

    }
}
