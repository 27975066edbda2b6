/*
 * Shows a vertical list of TableItem rows, backed by an adapter from d.U that is built with a
 * TableSectionConfigurator for this view. Assigning items submits the list to that adapter, and
 * reading items returns the adapter's currentList. Rows are separated by a transparent divider, so
 * the divider adds only space, never a visible line.
 */
package com.renmetix.androidcore.engine.table

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observe.DifferBindingAdapter
import app.table.TableItem
import app.table.TableSectionConfigurator
import e.d.a.b.c.q.d

class TableSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr)
{
    private val rowAdapter: DifferBindingAdapter<TableItem, ViewDataBinding> =
        d.U(TableSectionConfigurator(this))

    /** List of rows */
    var items: List<TableItem>
        get() = rowAdapter.currentList
        set(value) {
            rowAdapter.submitList(value)
        }

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter       = rowAdapter
        addItemDecoration(
            DividerItemDecoration(context, VERTICAL)
                .also {
                    // DividerItemDecoration spaces rows by the drawable's intrinsic height, so
                    // this transparent bitmap, 1 pixel wide and d.K0(this, 2) tall, sets that gap.
                    it.setDrawable(BitmapDrawable(
                        resources,
                        ColorDrawable(Color.TRANSPARENT).toBitmap(1, d.K0(this, 2))))
                }
        )
    }

    companion object
    {
        // JvmStatic exposes this as a static method on TableSectionView for Java callers; only
        // binding and item are used.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun bindRow(view: TableSectionView, binding: ViewDataBinding, item: TableItem)
        {
            // Binds the item to the layout variable with id 1
            binding.setVariable(1, item)
        }
    }
}
