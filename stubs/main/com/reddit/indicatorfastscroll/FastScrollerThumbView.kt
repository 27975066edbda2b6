// Stand-in for com.reddit.indicatorfastscroll.FastScrollerThumbView (indicator-fast-scroll, not
// served by Maven Central): the bubble beside a FastScrollerView that shows the indicator being
// touched, at its height, while the scroller is touched.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class FastScrollerThumbView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FastScrollerView.ItemIndicatorSelectedCallback {

  /**
   * The attrs are never read, so size and colours are fixed, while the library takes them from XML
   * attributes.
   */
  private val thumbSize = (56 * resources.displayMetrics.density).toInt()
  private val textView = TextView(context).apply {
    gravity = Gravity.CENTER
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
    setTextColor(0xFFFFFFFF.toInt())
  }
  private val iconView = ImageView(context)
  private val thumb = FrameLayout(context).apply {
    background = GradientDrawable().apply {
      shape = GradientDrawable.OVAL
      setColor(0xFF757575.toInt())
    }
    addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    visibility = INVISIBLE
  }
  private lateinit var fastScrollerView: FastScrollerView

  /** Colour of the bubble. */
  var thumbColor: ColorStateList? = null
    set(value) {
      field = value
      (thumb.background as GradientDrawable).color = value
    }

  init {
    addView(thumb, LayoutParams(thumbSize, thumbSize, Gravity.TOP or Gravity.END))
  }

  fun setupWithFastScroller(fastScrollerView: FastScrollerView) {
    check(!this::fastScrollerView.isInitialized) { "Only set this view's FastScrollerView once!" }
    this.fastScrollerView = fastScrollerView
    fastScrollerView.itemIndicatorSelectedCallbacks += this
    fastScrollerView.onItemIndicatorTouched = { isTouched ->
      thumb.visibility = if (isTouched) VISIBLE else INVISIBLE
    }
  }

  override fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int) {
    val centerInThis = indicatorCenterY + fastScrollerView.top - top
    thumb.translationY = (centerInThis - thumbSize / 2).toFloat()
    when (indicator) {
      is FastScrollItemIndicator.Text -> {
        textView.text = indicator.text
        iconView.setImageDrawable(null)
      }
      is FastScrollItemIndicator.Icon -> {
        textView.text = null
        iconView.setImageResource(indicator.iconRes)
      }
    }
  }
}
