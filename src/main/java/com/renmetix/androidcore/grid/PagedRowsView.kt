/*
 * Reuses PagedGridView with LayoutType.ROWS as its default layout and marks itself fixed-size, so
 * adapter changes don't resize the view.
 */
package com.renmetix.androidcore.grid

import android.content.Context
import android.util.AttributeSet
import app.grid.LayoutType

class PagedRowsView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PagedGridView(context, set, defStyleAttr) {

    init {
        setHasFixedSize(true)
    }

    override fun getDefaultLayoutType(): LayoutType {
        return LayoutType.ROWS
    }
}
