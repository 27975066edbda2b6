/*
 * A vertical RecyclerView that lists article cells and takes its scroll bar, item spacing and edge
 * padding from a CarouselInsert style. The layout manager and adapter are wired once in init. Each
 * time style is set, the view applies that style's settings again. Setting articles passes the
 * list to the adapter's submitList.
 */
package com.renmetix.androidcore.engine.inserts.articles

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.cell.ArticleCell
import app.empty.GridSpacingDecoration
import app.insert.articles.BricksAdapterConfig
import app.insert.articles.CarouselInsert
import app.theme.StyleKey
import app.observe.DifferBindingAdapter
import app.observe.createBindingAdapter as createAdapter
import app.util.toPx as floatToPixels

class ArticlesBricksView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
  private val articlesAdapter: DifferBindingAdapter<ArticleCell, ViewDataBinding> =
    createAdapter(BricksAdapterConfig())
  private val layoutManager = LinearLayoutManager(context, VERTICAL, false)

  var style: CarouselInsert? = null
    set(value) {
      field = value
      // A null style leaves the previous scroll bar, spacing and padding in place; nothing is
      // reset.
      value?.let {
        isVerticalScrollBarEnabled = it.isShowScrollIndicator
        // Gaps are converted to pixels and passed with the whole style, and setItemDecoration
        // swaps this decoration in for the one an earlier style added.
        setItemDecoration(GridSpacingDecoration(floatToPixels(it.verticalGap),
          floatToPixels(it.horizontalGap), it));

        // Edge padding is only applied when the style explicitly says not to
        // omit it for a single column.
        val omitEdgePaddingForSingleColumn =
            it.getBoolean(StyleKey.OMIT_EDGE_PADDING_FOR_SINGLE_COLUMN)
        if(omitEdgePaddingForSingleColumn == false) {
          // Left, top and right come from their own fields, but bottom uses BOTTOM_EDGE_PADDING
          // when the style has it and falls back to the general edgePadding otherwise.
          setPadding(
            floatToPixels(it.leftEdgePadding),
            floatToPixels(it.topEdgePadding),
            floatToPixels(it.rightEdgePadding),
            floatToPixels(it.getFloat(StyleKey.BOTTOM_EDGE_PADDING) ?: it.edgePadding)
          )
        }
      }
    }

  /**
   * Reads back the adapter's current list rather than a field of this view.
   */
  var articles: List<ArticleCell>?
    get() = articlesAdapter.currentList
    set(value) {
      articlesAdapter.submitList(value)
    }

  init {
    setLayoutManager(layoutManager)

    adapter = articlesAdapter
  }

  private fun setItemDecoration(value: ItemDecoration) {
    // Only have one item decoration.
    repeat(0.until(itemDecorationCount).count()) {
      removeItemDecorationAt(it)
    }

    addItemDecoration(value)
  }

  companion object
}
