/*
 * Shows a vertical list of TableSection entries, backed by an adapter from d.U that is configured
 * with FormBinderConfig.INSTANCE. Assigning sections submits the list to that adapter, and reading
 * sections returns the adapter's currentList.
 */
package com.renmetix.androidcore.engine.table

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBinding4
import app.observe.DifferBindingAdapter
import app.table.FormBinderConfig
import app.table.TableSection
import e.d.a.b.c.q.d

class TableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr)
{
    private val sectionAdapter: DifferBindingAdapter<TableSection, ItemBinding4> = d.U(FormBinderConfig.INSTANCE)

    var sections: List<TableSection>?
        get() = sectionAdapter.currentList
        set(value) {
            // sections is nullable, and a null assignment goes straight to submitList.
            sectionAdapter.submitList(value)
        }

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter       = sectionAdapter
    }
}
