package app.article.detail

import android.text.format.DateUtils
import app.agenda2.AgendaCellItem
import app.agenda2.AgendaList
import app.article.cell.ArticleCell
import app.theme.CardStyle
import com.renmetix.androidcore.engine.timeline.ArticleDetail
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Context of an agenda item: an article whose meta data holds the event's start and end
 * ("start", "end") and, optionally, its time zone ("timezone").
 */
class Article2(detail: ArticleDetail, parent: Context2?) : ArticleContext(detail, parent) {

    fun getStartDate(): Date? = parseDate(article.valueFromMeta("start") as? String)

    fun getEndDate(): Date? = parseDate(article.valueFromMeta("end") as? String)

    /** The date the item is listed under: its start, else its creation date. */
    val articleDate: Date get() = getStartDate() ?: article.cdate

    /** In the agenda list the item renders as an agenda row (its date header shows above the first item of a group). */
    override fun createRenderer(style: CardStyle, params: Map<String, Any>?): ArticleCell =
        if (style is AgendaList) AgendaCellItem(this, params ?: emptyMap(), style) else super.createRenderer(style, params)

    /**
     * TimeZone.getTimeZone gives GMT for an unknown id, not the device zone; the device zone is
     * used only when no "timezone" string is set.
     */
    fun getTimeZone(): TimeZone =
        (article.valueFromMeta("timezone") as? String)?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()

    fun getDayLabelText(): String = format(SimpleDateFormat("EEE d", Locale.getDefault()), articleDate)

    fun getTimeLabelText(): String? = getStartDate()?.let {
        format(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()), it)
    }

    fun formatSingleDate(): String? = getStartDate()?.let {
        format(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()), it)
    }

    fun formatDateRange(showTime: Boolean): String? {
        val start = getStartDate() ?: return null
        // An item without an end shows as a range from start to start, a single date.
        val end = getEndDate() ?: start
        var flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        if (showTime) {
            flags = flags or DateUtils.FORMAT_SHOW_TIME
        }
        val context = root.screen.appComponents.context
        return DateUtils.formatDateRange(context, java.util.Formatter(), start.time, end.time, flags, getTimeZone().id).toString()
    }

    private fun format(format: DateFormat, date: Date): String {
        // Labels show the item's own zone, not the device's, so times match what the event states.
        format.timeZone = getTimeZone()
        return format.format(date)
    }

    private fun parseDate(value: String?): Date? {
        if (value.isNullOrBlank()) return null
        // Patterns are tried in order, most specific first: parse accepts a match on a leading
        // part, so the date-only pattern must stay last or it would cut the time off values that
        // have one.
        for (pattern in DATE_PATTERNS) {
            try {
                // A value without an offset fails the first pattern and is read in the item's time
                // zone by the later ones.
                return SimpleDateFormat(pattern, Locale.US).also { it.timeZone = getTimeZone() }.parse(value)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        // A value no pattern accepts reads as no date, like a missing one.
        return null
    }

    companion object {
        private val DATE_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
    }
}
