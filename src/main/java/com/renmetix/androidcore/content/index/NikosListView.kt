/*
 * Displays ArticleCell items in a vertical RecyclerView with dividers, and its content is set
 * through the articles property. The binding adapter and the linear layout manager are fields, and
 * init attaches them because it runs after those initializers in declaration order.
 */
package com.renmetix.androidcore.content.index

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.cell.ArticleCell
import app.content.index.ItemListConfigurer
import app.observe.createBindingAdapter

class NikosListView: RecyclerView {
    private val adapter = createBindingAdapter(ItemListConfigurer.INSTANCE)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    /**
     * Holds no list of its own. Reading returns the adapter's current list, and writing submits
     * the new list to the adapter.
     */
    var articles: List<ArticleCell>
        get() = adapter.currentList
        set(value) { adapter.submitList(value) }

    /**
     * Used by layout inflation from XML, and passes a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        // The divider follows the layout manager's vertical orientation, so lines are drawn
        // between rows.
        addItemDecoration(
            DividerItemDecoration(context, layoutManager.orientation)
        )
    }
}
