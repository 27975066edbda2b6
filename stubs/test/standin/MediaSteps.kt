// Launcher plumbing (test scope): the steps of the media and link jobs' tests: what an article page's script and a user's fingers do.
package standin

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.article.ArticleScriptBridge
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.content.article.ArticleDetailFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object MediaSteps {
  /** Posts [json] to the app as the article page's script does (`bridge.postMessage(...)`), then waits until the screen settles. */
  fun postFromPage(controller: ActivityController<CoreActivity>, article: ArticleDetailFragment, json: String) {
    val webView = article.webView ?: error("no web view")
    val bridge = shadowOf(webView).getJavascriptInterface("bridge") as? ArticleScriptBridge ?: error("no script bridge in the web view")
    bridge.postMessage(json)
    Steps.settle(controller)
  }

  /** Two quick taps in the middle of [view], as a finger does them. */
  fun doubleTap(view: View) {
    val x = view.width / 2f
    val y = view.height / 2f
    val t = SystemClock.uptimeMillis()
    for ((down, up) in listOf(t to t + 50, t + 150 to t + 200)) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, down, MotionEvent.ACTION_DOWN, x, y, 0))
      view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y, 0))
    }
  }
}
