/*
 * Shows a plain, unpaged CellItem list in a RecyclerView through a differ-backed binding adapter
 * built from a GridConfigurer of this view. setCells submits new lists, and getCells returns what
 * the adapter currently holds.
 */
package com.renmetix.androidcore.grid

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.SimpleItemAnimator
import app.grid.CellItem
import app.grid.GridConfigurer
import app.grid.StyledRecyclerView
import app.observe.DifferBindingAdapter
import app.observe.createBindingAdapter

class StandardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledRecyclerView(context, attrs, defStyleAttr) {

    private val cellAdapter: DifferBindingAdapter<CellItem, ViewDataBinding> = createBindingAdapter(GridConfigurer(this))

    init {
        setAdapter(cellAdapter)

        val animator = itemAnimator
        // Turning off change animations keeps cells whose contents changed from cross-fading.
        if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false
    }

    fun getCells(): List<CellItem> {
        return cellAdapter.currentList
    }

    fun setCells(list: List<CellItem>?) {
        cellAdapter.submitList(list)
    }
}
