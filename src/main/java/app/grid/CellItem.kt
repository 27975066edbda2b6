/*
 * Base model for one grid cell. Subclasses supply the layout resource and the two comparison
 * checks, and may override title, subtitle, description and span. The "style" entry of params is
 * turned once into a CardStyle state, and that state decides whether the title, body and date
 * show, whether the cell is editable and what its default span is. A click starts content
 * navigation on the main thread.
 */
package app.grid

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.renmetix.albertschweitzer.R
import app.article.detail.Context2
import app.i18n.I18n
import app.theme.CardStyle
import app.theme.StyleKey
import app.json.valueAt
import app.json.castTo
import app.content.navigation.ContentNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class CellItem(open val context: Context2, val params: Map<String, Any>? = null) {
  abstract fun getLayoutResId(): Int
  abstract fun isSameItem(other: CellItem): Boolean
  abstract fun hasSameContents(other: CellItem): Boolean
  open val description: String? get() = null
  val dataSource: I18n get() { return context.localeConfig }
  @JvmField
  val busy = MutableLiveData(false)
  /**
   * Null when params is null or has no "style" entry.
   */
  val styleMap get() = params?.valueAt("style")?.castTo<Map<String, Any>>(true)
  open fun getSpanForWidth(width: Float?) = defaultSpan
  var selected: Boolean = false
  open val title: String? get() = null
  open val subtitle: String? get() = null
  /**
   * StyledRecyclerView reads this to make a cell span every column, so it follows the style's
   * full-span preference rather than any editing state.
   */
  open val isEditable: Boolean get() { return state.preferFullSpan }
  open val defaultSpan get() = state.preferredColumnSpan

  open fun createState() = CardStyle(context, this.styleMap)

  /**
   * Built by createState on first read and then kept, so an override of createState decides the
   * style for the item's whole life.
   */
  val state: CardStyle by lazy { createState() }

  fun onLongClick(): Boolean {
    if (state.isShowMeta()) {
      return false
    }
    else {
      return false
    }
  }

  // Helper functions
  fun hasTitle(): Boolean {
    return state.isShowTitle() && !title.isNullOrEmpty()
  }

  fun hasDescription(): Boolean {
    return state.isShowBody() && !description.isNullOrEmpty()
  }

  fun shouldShowDate(): Boolean {
    // A missing SHOW_DATE value (null) counts as shown; only an explicit false hides the date, and
    // an empty subtitle hides it in every case.
    return state.getBoolean(StyleKey.SHOW_DATE) != false && !subtitle.isNullOrEmpty()
  }

  open fun onClick(view: View) {
    // Runs on GlobalScope, so it is not cancelled when the view or its screen goes away.
    GlobalScope.launch(Dispatchers.Main) {
      val navigation = ContentNavigation(this@CellItem.context.root)
      navigation.handleSelect(context, view)
    }
  }

  companion object {
    /**
     * Mutable and shared by every cell item.
     */
    @JvmField
    var placeholderLayout: Int = R.layout.cell_profile_placeholder
  }
}
