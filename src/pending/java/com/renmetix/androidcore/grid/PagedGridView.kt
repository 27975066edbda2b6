package com.renmetix.androidcore.grid

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.recyclerview.widget.SimpleItemAnimator
import app.grid.CellItem
import app.grid.GridItemBinder
import app.grid.ItemTypeIdMapper
import app.grid.ScrollToTopTask
import app.grid.StyledRecyclerView
import app.observe.AdapterBuilder
import app.observe.BindingAdapter
import app.observe.CollectionItemCallback
import app.observe.ListBindingAdapter

open class PagedGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledRecyclerView(context, attrs, defStyleAttr) {

    private var pagedAdapter: ListBindingAdapter<CellItem, ViewDataBinding>
    private var pendingScroll: Boolean = false
    private var scrollToEnd: Boolean = false

    init {
        val configurer = AdapterBuilder<CellItem, ViewDataBinding>().apply {
            binder = GridItemBinder(this@PagedGridView)
            viewHolderFactory = BindingAdapter(ItemTypeIdMapper)
            sameItem = CollectionItemDiffer.ZERO
            sameContents = CollectionItemDiffer.ONE
        }

        pagedAdapter = ListBindingAdapter(configurer.binder,
            configurer.viewHolderFactory,
            CollectionItemCallback(configurer))

        adapter = pagedAdapter

        val animator = itemAnimator
        if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false
    }

    fun getCells(): PagedList<CellItem>? {
        return pagedAdapter.differ.currentList
    }

    fun setCells(list: PagedList<CellItem>?) {
        pagedAdapter.differ.submitList(list)

        if (pendingScroll) {
            pendingScroll = false
            post {
                if (!scrollToEnd) {
                    scrollToPosition(0)
                    postDelayed(ScrollToTopTask(this), 200)
                } else {
                    list?.size?.let { scrollToPosition(it - 1) }
                }
            }
        }
    }

    fun requestScroll(scrollToEnd: Boolean = false) {
        this.scrollToEnd = scrollToEnd
        pendingScroll = true
    }
}
