/*
 * Builds an agenda row cell for one article. It picks the row layout, formats the date range and
 * the same-day end time in the article's time zone, and opens the article on click unless the
 * agenda list's style turns detail off. It also compares cells by start, end and label texts. The
 * agenda list it gets supplies both the detail flag and the style that the row's date header
 * reads.
 */
package app.agenda2

import android.view.View
import com.renmetix.albertschweitzer.R
import app.article.cell.ArticleCell
import app.grid.CellItem
import app.article.detail.Article2
import app.client.Checksums
import app.content.navigation.ContentNavigation
import app.theme.CardStyle
import app.theme.StyleKey
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AgendaCellItem(
    private val article: Article2,
    map: Map<String, Any>,
    private val agendaList: AgendaList
) : ArticleCell(article, map) {
    private val layoutId = R.layout.cell_agenda_item
    var isFirst = false

    private val dayLabel by lazy {
        article.getDayLabelText()
    }

    /**
     * Read from the article once on first use and then kept, so getTimeText returns this cached
     * text for the life of the cell.
     */
    private val timeLabel by lazy {
        article.getTimeLabelText()
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    /**
     * Navigation runs in a coroutine on the main dispatcher; when hasDetail is false the click
     * does nothing.
     */
    override fun onClick(view: View) {
        if (hasDetail()) {
            GlobalScope.launch(Dispatchers.Main) {
                ContentNavigation(article.root).handleSelect(
                    article,
                    view
                )
            }
        }
    }

    /**
     * Returns the short, locale-formatted end time only. It gives null when there is no start, no
     * end, or the end falls on another day; a 14:00 to 16:30 event yields the 16:30 end time in
     * short form.
     */
    fun formatTime(): String? {
        val startDate = article.getStartDate() ?: return null
        val endDate = article.getEndDate()

        // The end time is only given when the end date lies on the same day as the start date.
        if (endDate == null || !Checksums.isSameDay(startDate, endDate)) {
            return null
        }

        return SimpleDateFormat.getTimeInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        ).apply {
            // Formatting in the article's own zone keeps the time tied to the event rather than to
            // the device's default zone.
            timeZone = article.getTimeZone()
        }
            .format(endDate)
    }

    fun hasDetail(): Boolean {
        // A missing HAS_DETAIL value counts as true, so cells open their detail unless the list
        // style says false.
        return agendaList.getBoolean(StyleKey.HAS_DETAIL) ?: true
    }

    fun getTimeText(): String? {
        return timeLabel
    }

    /**
     * Null only without a start date; a single date when the end is missing or on the same day;
     * otherwise a range.
     */
    fun getDateRangeText(): String? {
        val startDate = article.getStartDate() ?: return null
        val endDate = article.getEndDate() ?: return article.formatSingleDate()

        return if (Checksums.isSameDay(startDate, endDate)) {
            article.formatSingleDate()
        } else {
            article.formatDateRange(false)
        }
    }

    /**
     * Beyond the parent's check, start, end, day label and time label must all match, so a
     * rescheduled event counts as a different item; labels are read fresh, not from the cache.
     */
    override fun isSameItem(other: CellItem): Boolean {
        if (other !is AgendaCellItem) return false
        if (!super.isSameItem(other)) return false
        return article.getStartDate() == other.article.getStartDate() &&
                article.getEndDate() == other.article.getEndDate() &&
                article.getDayLabelText() == other.article.getDayLabelText() &&
                article.getTimeLabelText() == other.article.getTimeLabelText()
    }

    override fun hasSameContents(other: CellItem): Boolean {
        return other is AgendaCellItem && super.hasSameContents(other)
    }

    override fun createState(): CardStyle {
        return AgendaRow(article, params, null)
    }

    /** The agenda list's style, which the row's date header takes. */
    val style: AgendaList get() = agendaList
}
