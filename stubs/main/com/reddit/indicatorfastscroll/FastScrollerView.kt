// Stand-in for com.reddit.indicatorfastscroll.FastScrollerView (indicator-fast-scroll, not served
// by Maven Central): a vertical strip with one indicator per section of a RecyclerView's items,
// rebuilt when the adapter changes; touching an indicator scrolls the list to its first item
// (unless useDefaultScroller is off) and tells the selected callbacks.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FastScrollerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  val itemIndicatorSelectedCallbacks: MutableList<ItemIndicatorSelectedCallback> = ArrayList()

  var useDefaultScroller: Boolean = true

  /** Colour of the text indicators (and tint of the icon ones). */
  var textColor: ColorStateList? = null
    set(value) {
      field = value
      updateItemIndicators()
    }

  internal var onItemIndicatorTouched: ((Boolean) -> Unit)? = null

  private var recyclerView: RecyclerView? = null
  private var getItemIndicator: ((Int) -> FastScrollItemIndicator?)? = null
  private val itemIndicatorsWithPositions = ArrayList<Pair<FastScrollItemIndicator, Int>>()
  private var lastSelectedPosition: Int? = null
  private var isUpdateItemIndicatorsPosted = false

  private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = postUpdateItemIndicators()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = postUpdateItemIndicators()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = postUpdateItemIndicators()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = postUpdateItemIndicators()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = postUpdateItemIndicators()
  }

  /**
   * The attrs are never read, so the indicator colours come only from code, while the library also
   * takes them from XML attributes.
   */
  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER
    isClickable = true
  }

  interface ItemIndicatorSelectedCallback {
    fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int)
  }

  fun setupWithRecyclerView(
    recyclerView: RecyclerView,
    getItemIndicator: (Int) -> FastScrollItemIndicator?
  ) {
    check(this.recyclerView == null) { "Only set this view's RecyclerView once!" }
    this.recyclerView = recyclerView
    this.getItemIndicator = getItemIndicator
    recyclerView.adapter?.registerAdapterDataObserver(adapterDataObserver)
    updateItemIndicators()
  }

  private fun postUpdateItemIndicators() {
    if (!isUpdateItemIndicatorsPosted) {
      isUpdateItemIndicatorsPosted = true
      post {
        isUpdateItemIndicatorsPosted = false
        updateItemIndicators()
      }
    }
  }

  private fun updateItemIndicators() {
    val itemCount = recyclerView?.adapter?.itemCount ?: 0
    val indicatorOf = getItemIndicator ?: return
    itemIndicatorsWithPositions.clear()
    (0 until itemCount)
      .mapNotNull { position -> indicatorOf(position)?.let { it to position } }
      .distinctBy { it.first }
      .toCollection(itemIndicatorsWithPositions)
    removeAllViews()
    for ((indicator, _) in itemIndicatorsWithPositions) {
      val view = when (indicator) {
        is FastScrollItemIndicator.Text -> TextView(context).apply {
          text = indicator.text
          gravity = Gravity.CENTER
          textColor?.let { setTextColor(it) }
        }
        is FastScrollItemIndicator.Icon -> ImageView(context).apply {
          setImageResource(indicator.iconRes)
          imageTintList = textColor
        }
      }
      addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
  }

  private fun selectItemIndicator(index: Int, view: View) {
    val (indicator, position) = itemIndicatorsWithPositions[index]
    if (position == lastSelectedPosition) return
    lastSelectedPosition = position
    if (useDefaultScroller) {
      recyclerView?.apply {
        stopScroll()
        scrollToPosition(position)
      }
    }
    val centerY = view.top + view.height / 2
    itemIndicatorSelectedCallbacks.forEach { it.onItemIndicatorSelected(indicator, centerY, position) }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
        val y = event.y.toInt()
        for (index in 0 until childCount) {
          val view = getChildAt(index)
          if (y >= view.top && y < view.bottom || index == childCount - 1 && y >= view.bottom || index == 0 && y < view.top) {
            selectItemIndicator(index, view)
            break
          }
        }
        isPressed = true
        onItemIndicatorTouched?.invoke(true)
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        lastSelectedPosition = null
        isPressed = false
        onItemIndicatorTouched?.invoke(false)
      }
    }
    return true
  }
}
