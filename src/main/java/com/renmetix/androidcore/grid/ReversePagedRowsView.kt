/*
 * Reuses PagedGridView with LayoutType.REVERSED_LINEAR as its default layout, marks itself
 * fixed-size, and attaches a ReverseLayoutChangeListener built on this view to its layout changes.
 */
package com.renmetix.androidcore.grid

import android.content.Context
import android.util.AttributeSet
import app.grid.LayoutType
import app.grid.ReverseLayoutChangeListener

class ReversePagedRowsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PagedGridView(context, attrs, defStyleAttr) {

    init {
        setHasFixedSize(true)
        addOnLayoutChangeListener(ReverseLayoutChangeListener(this))
    }

    override fun getDefaultLayoutType(): LayoutType {
        return LayoutType.REVERSED_LINEAR
    }
}
