/*
 * A horizontal RecyclerView of article cells that snaps one page at a time, draws a page indicator
 * and scrolls itself on a timer. The style setter only toggles the indicator, and articles go
 * straight to the adapter's submitList. Auto-scroll is the single CarouselAutoScroller runnable,
 * posted 7500 ms ahead. Attaching to a window and losing focus schedule it. Each touch cancels and
 * reposts it, while gaining focus or detaching cancels it.
 */
package com.renmetix.androidcore.engine.inserts.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.cell.ArticleCell
import app.inserts.carousel.CarouselAdapterConfigurator
import app.inserts.carousel.CarouselAutoScroller
import app.inserts.carousel.CarouselSettings
import app.inserts.carousel.PageIndicatorDecoration
import app.theme.StyleKey
import app.observe.DifferBindingAdapter
import app.observe.createBindingAdapter as createAdapter
import androidx.recyclerview.widget.PagerSnapHelper

class ArticlesCarouselView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
  private val articlesAdapter: DifferBindingAdapter<ArticleCell, ViewDataBinding> =
    createAdapter(CarouselAdapterConfigurator.INSTANCE)
  private val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
  private val snapHelper = PagerSnapHelper()
  /**
   * One indicator instance is kept so the style setter can find it among the decorations and
   * remove or re-add that same object.
   */
  private val pageControl = PageIndicatorDecoration(resources)

  private val autoScroll = CarouselAutoScroller(this)

  var style: CarouselSettings? = null
    set(value) {
      field = value
      value?.let {
        // A null result counts as not hidden, so the indicator is shown unless the key is true.
        val shouldHideControl = it.getBoolean(StyleKey.HIDE_PAGE_CONTROL)
        if(shouldHideControl == true) {
          removeItemDecoration(pageControl)
        } else {
          // Scans the decorations for pageControl; the labelled return leaves run with true on the
          // first match, otherwise it yields false. This stops a repeated style set from adding
          // the indicator twice.
          val hasItemDecoration = run {
            repeat(0.until(itemDecorationCount).count()) { idx ->
              if(getItemDecorationAt(idx) == pageControl) {
                return@run true
              }
            }

            false
          }

          if(hasItemDecoration == false) {
            addItemDecoration(pageControl)
          }
        }
      }
    }

  var articles: List<ArticleCell>?
    get() = articlesAdapter.currentList
    set(value) { articlesAdapter.submitList(value) }

  init {
    setLayoutManager(layoutManager)

    adapter = articlesAdapter

    // Attaching the PagerSnapHelper makes scrolls settle on a single item, which is what the page
    // indicator counts.
    snapHelper.attachToRecyclerView(this@ArticlesCarouselView)
    // Added at construction so the indicator shows until a style hides it.
    addItemDecoration(pageControl)

  }

  override fun onFocusChanged(gainFocus: Boolean, direction: Int,
                              previouslyFocusedRect: Rect?) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

    // Cancel any pending auto-scroll on every focus change.
    removeCallbacks(autoScroll)

    // Resume auto-scrolling once focus is lost.
    if(gainFocus == false) {
      scheduleAutoScroll()
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Restart the auto-scroll delay on every touch.
    removeCallbacks(autoScroll)
    scheduleAutoScroll()

    return super.onTouchEvent(event)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    scheduleAutoScroll()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancels the pending runnable so it does not fire after the view has left the window.
    removeCallbacks(autoScroll)
  }

  /**
   * Returns postDelayed's result, which is false when the runnable could not be queued.
   */
  fun scheduleAutoScroll(): Boolean {
    return postDelayed(autoScroll, 7500L)
  }

  companion object
}
