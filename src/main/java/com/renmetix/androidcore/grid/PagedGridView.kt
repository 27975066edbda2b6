package com.renmetix.androidcore.grid

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import app.grid.CellItem
import app.grid.GridItemBinder
import app.grid.ItemTypeIdMapper
import app.grid.ScrollToTopTask
import app.grid.StyledRecyclerView
import app.observe.AdapterBuilder
import app.observe.BindingAdapter
import app.observe.ItemDiffCallback as CollectionItemCallback
import unnamed.CollectionItemDiffer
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
        @Suppress("UNCHECKED_CAST") val configurer = AdapterBuilder<CellItem, ViewDataBinding>().apply {
            bindAction = GridItemBinder(this@PagedGridView) as Function3<ViewDataBinding, CellItem, CellItem, Unit>
            payloadFunction = BindingAdapter(ItemTypeIdMapper.instance) as Function2<CellItem, Int, Int>
            areItemsTheSame = CollectionItemDiffer.ZERO as Function2<CellItem, CellItem, Boolean>
            areContentsTheSame = CollectionItemDiffer.ONE as Function2<CellItem, CellItem, Boolean>
        }

        pagedAdapter = ListBindingAdapter<CellItem, ViewDataBinding>({ binding, item, previous -> @Suppress("UNCHECKED_CAST") (configurer.bindAction as Function3<ViewDataBinding, CellItem, CellItem?, Unit>).invoke(binding, item, previous) },
            { item, position -> configurer.payloadFunction.invoke(item!!, position) },
            CollectionItemCallback(configurer) as DiffUtil.ItemCallback<CellItem>)

        adapter = pagedAdapter

        val animator = itemAnimator
        if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false
    }

    fun getCells(): PagedList<CellItem>? {
        return pagedAdapter.currentList
    }

    fun setCells(list: PagedList<CellItem>?) {
        pagedAdapter.submitList(list)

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
