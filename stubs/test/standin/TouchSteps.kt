// Launcher plumbing (test scope): a finger on the screen: touches a view where it shows, and checks that each shown control can be touched.
package standin

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object TouchSteps {
  /** Touches the middle of [view]'s shown part with a finger (down, up) through the window, as the screen would, then waits until the screen settles. */
  fun touch(controller: ActivityController<CoreActivity>, view: View) {
    val rect = Rect()
    check(view.getGlobalVisibleRect(rect)) { "not on the screen: $view\n" + ScreenDump.of(controller.get()) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
      MotionEvent.obtain(time, time, action, rect.exactCenterX(), rect.exactCenterY(), 0).also { controller.get().window.decorView.dispatchTouchEvent(it); it.recycle() }
    Steps.settle(controller)
  }

  /** Drags a finger along the shown part of [list] and lifts it at rest (no fling): [up] moves the content up, to what lies below; then waits until the screen settles. */
  fun swipe(controller: ActivityController<CoreActivity>, list: View, up: Boolean = true) {
    val rect = Rect().also { list.getGlobalVisibleRect(it) }
    val (from, to) = (rect.top + rect.height() / 6f to rect.bottom - rect.height() / 6f).let { if (up) it.second to it.first else it }
    val time = SystemClock.uptimeMillis()
    val moves = (0..10).map { MotionEvent.ACTION_MOVE to from + (to - from) * it / 10 }
    for ((i, step) in (listOf(MotionEvent.ACTION_DOWN to from) + moves + (MotionEvent.ACTION_UP to to)).withIndex())
      MotionEvent.obtain(time, time + i * 20L + (if (step.first == MotionEvent.ACTION_UP) 1_000 else 0), step.first, rect.exactCenterX(), step.second, 0)
        .also { controller.get().window.decorView.dispatchTouchEvent(it); it.recycle() }
    Steps.settle(controller)
  }

  /** Swipes the first shown list in the tabs' host (up: to what lies below) until [test] holds, at most [times] times; answers whether it came true. */
  fun swipeUntil(controller: ActivityController<CoreActivity>, up: Boolean = true, times: Int = 10, test: () -> Boolean): Boolean {
    repeat(times) {
      if (test()) return true
      val list = Steps.find(controller.get().findViewById(R.id.content_nav_host_fragment)) { it is RecyclerView && it.isShown }
      if (list == null) Steps.settle(controller) else if (list.canScrollVertically(if (up) 1 else -1)) swipe(controller, list, up) else return test()
    }
    return test()
  }

  /** Swipes the list until a shown text is [text] (see [swipeUntil]). */
  fun swipeTo(controller: ActivityController<CoreActivity>, text: String, up: Boolean = true) = swipeUntil(controller, up) {
    Steps.find(controller.get().findViewById(android.R.id.content)) { it is TextView && it.isShown && it.text.toString() == text } != null
  }

  /** The view that takes a touch at ([x], [y]) on the screen, as a window hands it on: the topmost shown child holding the point first, else the clickable view itself. */
  fun taker(view: View, x: Int, y: Int): View? {
    if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.asReversed()
      .filter { val r = Rect(); it.visibility == View.VISIBLE && it.getGlobalVisibleRect(r) && r.contains(x, y) }
      .firstNotNullOfOrNull { taker(it, x, y) }?.let { return it }
    return view.takeIf { it.isClickable || it.isLongClickable }
  }

  /**
   * What is wrong with the shown controls (clickable views, text fields) and texts on the screen: 0 px, outside the window
   * (unless they scroll in a list, a scroll view or a page), or, for a control, covered where a finger would touch it.
   */
  fun faults(controller: ActivityController<CoreActivity>): List<String> {
    val root = controller.get().window.decorView
    val window = Rect(0, 0, root.width, root.height)
    val faults = mutableListOf<String>()
    fun visit(v: View, scrolls: Boolean) {
      if (v.visibility != View.VISIBLE) return
      val control = v.isClickable || v is EditText
      if (control || (v is TextView && v.text.isNotEmpty())) {
        val name = v.javaClass.simpleName + ((v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: "") +
          (if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else "")
        val shown = Rect()
        val onScreen = v.getGlobalVisibleRect(shown)
        val whole = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        when {
          v.width == 0 || v.height == 0 -> faults += "$name is ${v.width}x${v.height} px"
          !scrolls && !window.contains(whole) -> faults += "$name at $whole is outside the window $window"
          control && onScreen && taker(root, shown.centerX(), shown.centerY()).let { taker -> generateSequence(taker) { it.parent as? View }.none { it === v } } ->
            faults += "$name at $shown is covered by ${taker(root, shown.centerX(), shown.centerY())?.javaClass?.simpleName}"
        }
      }
      if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i), scrolls || v is RecyclerView || v is ScrollView || v is WebView ||
        v is androidx.core.widget.NestedScrollView || v is android.widget.HorizontalScrollView)
    }
    visit(root, false)
    return faults
  }
}
