/*
 * RecyclerView base that applies a GridStyle, assigned to style, to its layout manager,
 * scrollbars, item spacing and background. Four layout managers are created lazily and reused.
 * init picks one from getDefaultLayoutType. onMeasure reapplies the style whenever the measured
 * width differs from the last width it handled, so a style set later takes effect only at a
 * measure with a new width. Every adapter set here is wrapped so that bar-layout cells get their
 * width and height swapped. setCellItem binds a CellItem to a data binding and sets its full-span
 * flag and edge-padding tag.
 */
package app.grid

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.empty.GridSpacingDecoration
import app.empty.ContentLayout as GridStyle
import app.observe.WrappedAdapter as ObservableAdapter
import app.util.toPx
import kotlin.math.max
import kotlin.math.min

abstract class StyledRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  RecyclerView(context, attrs, defStyleAttr) {

  val columnsLayoutManager: StaggeredGridLayoutManager by lazy {
    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
  }

  val barLayoutManager: GridLayoutManager by lazy {
    GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
  }

  val gridLayoutManager: GridLayoutManager by lazy {
    GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)
  }

  val reversedLinearLayoutManager: LinearLayoutManager by lazy {
    val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
    // Together with reverseLayout, the first item sits at the bottom and content is anchored to
    // the bottom edge.
    manager.stackFromEnd = true
    manager
  }

  init {
    // Any other type, BAR included, starts with the columns manager until onMeasure switches it.
    layoutManager = when (getDefaultLayoutType()) {
      LayoutType.REVERSED_LINEAR -> reversedLinearLayoutManager
      LayoutType.ROWS -> gridLayoutManager
      else -> columnsLayoutManager
    }
    scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
    // Items can scroll through the padding instead of being cut off at it.
    clipToPadding = false
  }

  /**
   * Clears the current decorations before adding, so repeated onMeasure calls do not stack
   * spacing.
   */
  private fun setItemDecoration(decoration: ItemDecoration) {
    (0 until itemDecorationCount).forEach { i ->
      removeItemDecorationAt(i)
    }

    addItemDecoration(decoration)
  }

  open fun getDefaultLayoutType(): LayoutType
    = LayoutType.COLUMNS

  /**
   * Starts at 0, so the first measure with a nonzero width and a non-null style applies the style.
   */
  private var lastMeasuredWidth = 0

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (measuredWidth != lastMeasuredWidth && style != null) {
      lastMeasuredWidth = measuredWidth
      val style = this.style!!

      when (style.layoutType) {
        LayoutType.COLUMNS -> {
          if (layoutManager != columnsLayoutManager) {
            layoutManager = columnsLayoutManager
          }

          isVerticalScrollBarEnabled = style.isShowScrollIndicator
          isHorizontalScrollBarEnabled = false

          // Calculate how many columns can fit based on width
          var actualColumns = 1
          val currentStyle = this.style
          if (currentStyle != null && measuredWidth > 0) {
            // E.g. 1000 px of available width and a 300 px minimum column gives 1000 / 300 = 3
            // columns; a maximumNumberOfColumns of 2 caps this at 2, and max keeps at least one
            // column when the width is below the minimum.
            val availableWidth = measuredWidth - (toPx(currentStyle.leftEdgePadding) + toPx(currentStyle.rightEdgePadding))
            val minColumnWidth = toPx(currentStyle.minimumWidthForColumn)
            val columnsCanFit = max(1, availableWidth / minColumnWidth)
            actualColumns = min(
              currentStyle.maximumNumberOfColumns,
              columnsCanFit
            )
          }
          columnsLayoutManager.spanCount = actualColumns
          // With the header visible, decorations are left as they are.
          if (!style.isHeaderVisible) {
            val spacingDecoration = GridSpacingDecoration(toPx(style.verticalGap), toPx(style.horizontalGap), style, actualColumns)
            setItemDecoration(spacingDecoration)
          }
        }
        LayoutType.ROWS -> {
          if (layoutManager != gridLayoutManager) {
            layoutManager = gridLayoutManager
          }

          isVerticalScrollBarEnabled = style.isShowScrollIndicator
          isHorizontalScrollBarEnabled = false

          if (!style.isHeaderVisible) {
            val spacingDecoration = GridSpacingDecoration(toPx(style.verticalGap), toPx(style.horizontalGap), style)
            setItemDecoration(spacingDecoration)
          }
        }
        LayoutType.REVERSED_LINEAR -> {
          if (layoutManager != reversedLinearLayoutManager) {
            layoutManager = reversedLinearLayoutManager
          }

          isVerticalScrollBarEnabled = style.isShowScrollIndicator

          if (!style.isHeaderVisible) {
            val spacingDecoration = GridSpacingDecoration(toPx(style.verticalGap), toPx(style.horizontalGap), style)
            setItemDecoration(spacingDecoration)
          }
        }
        LayoutType.CAROUSEL -> {
          // CAROUSEL and BRICKS only log; the manager and scrollbars stay as they were, and the
          // background is still set below.
          Log.w("Grid", "${style.layoutType} layout is not supported yet")
        }
        LayoutType.BRICKS -> {
          Log.w("Grid", "${style.layoutType} layout is not supported yet")
        }
        LayoutType.BAR -> {
          if (layoutManager != barLayoutManager) {
            layoutManager = barLayoutManager
          }

          // In a horizontal grid each span is a row, so the span count equals numberOfRows.
          barLayoutManager.setSpanCount(style.numberOfRows)
          isVerticalScrollBarEnabled = false
          isHorizontalScrollBarEnabled = style.isShowScrollIndicator

          // Unlike the other layouts, BAR sets its spacing whatever the header visibility is.
          val spacingDecoration = GridSpacingDecoration(toPx(style.verticalGap), toPx(style.horizontalGap), style)
          setItemDecoration(spacingDecoration)
        }
      }
      // Apply background color
      setBackgroundColor(style.backgroundColor)
    }
  }

  var style: GridStyle? = null

  override fun setAdapter(adapter: Adapter<*>?) {
    if (adapter === null) {
      super.setAdapter(null)
    }
    else {
      // Null passes through unwrapped; any other adapter is wrapped in ObservableAdapter.
      super.setAdapter(
        @Suppress("UNCHECKED_CAST") object : ObservableAdapter(adapter as Adapter<ViewHolder>) {

          override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewHolder = super.onCreateViewHolder(parent, viewType)

            // Checked when each holder is created; e.g. a cell with MATCH_PARENT width and 200 px
            // height becomes 200 px wide and MATCH_PARENT high. Holders created before a switch to
            // the bar manager keep their original sizes.
            if (layoutManager == barLayoutManager) {
              val view = viewHolder.itemView
              val layoutParams = view.layoutParams
              val width = layoutParams.width
              val height = layoutParams.height
              layoutParams.width = height
              layoutParams.height = width
              view.layoutParams = layoutParams
            }

            return viewHolder
          }
        }
      )
    }
  }

  /**
   * Member extension, so it can only be called inside this class or its subclasses.
   */
  fun ViewDataBinding.setCellItem(
    item: CellItem
  ) {
    val view = root

    if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
      val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
      // Takes effect only under the staggered manager; an editable item, or one whose span for the
      // current minimum column width exceeds 1, covers every column.
      layoutParams.isFullSpan = item.isEditable || item.getSpanForWidth(style?.minimumWidthForColumn) > 1
      // With the header visible, the view's tag is left untouched.
      if (style?.isHeaderVisible == false && style != null) {
        if (item.state.isOmitEdgePadding()) {
          view.tag = "omitEdgePadding"
        }
        else {
          view.tag = null
        }
      }
      // Reassigned so the view picks up the changed span flag.
      view.layoutParams = layoutParams
    }
    // Binding variable ids of the item and of its style
    setVariable(1, item)
    setVariable(6, item.state)
  }
}
