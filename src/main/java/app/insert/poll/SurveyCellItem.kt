/*
 * A grid cell for a sections insert, drawn with the survey layout. Tapping it opens the insert
 * through content navigation in a coroutine on the main dispatcher. The cell's span shrinks on
 * narrow widths.
 */
package app.insert.poll

import android.view.View
import com.renmetix.albertschweitzer.R
import app.article.detail.Context2
import app.content.navigation.ContentNavigation
import app.insert.InsertItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SurveyCellItem(override val insert: SectionsInsert, context: Context2) : InsertItem(insert, context) {

    private val layoutId = R.layout.cell_survey_insert

    override fun onClick(view: View) {
        GlobalScope.launch(Dispatchers.Main) {
            val navigation = ContentNavigation(context.root)
            navigation.handleSelect(insert, context, view)
        }
    }

    override val description: String? get() = insert.title

    override fun getSpanForWidth(width: Float?): Int {
        // Only a PollInsertStyle state supplies a minimum. With a minimum of 300 and a width of
        // 250 the span is 2, while a null width or any other state keeps defaultSpan.
        val minimumWidth = (state as? PollInsertStyle)?.minimumWidth
        if (minimumWidth != null && width != null && width < minimumWidth.toFloat()) {
            return 2
        }
        return defaultSpan
    }

    override fun getLayoutResId(): Int = this.layoutId

    /** The survey's title shows only when it has one. */
    fun isTitleVisible(): Boolean = !description.isNullOrEmpty()
}
