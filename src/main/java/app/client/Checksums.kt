package app.client

import android.text.format.DateUtils
import android.util.Patterns
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date

/** Content checksums, and the date helpers that sit with them. */
object Checksums {

    /** Hex SHA-256 of the text: a stable key for content, config and parameter sets. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** True when both dates fall on the same calendar day in the device's time zone. */
    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean {
        // Calendar.getInstance uses the device's default zone, so the same two instants can
        // compare differently after a zone change.
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** The date relative to now ("5 minutes ago", "yesterday"); empty for no date. */
    @JvmStatic
    fun formatDate(date: Date?): String =
        date?.let {
            // Measured against the clock at each call, so the text goes stale unless it is
            // formatted again.
            DateUtils.getRelativeTimeSpanString(it.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        } ?: ""

    /** Finds web links in message text. */
    @JvmField
    val linkRegex: Lazy<Regex> = lazy { Patterns.WEB_URL.toRegex() }
}
