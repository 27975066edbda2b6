package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the platform sends them: ISO 8601 with milliseconds and zone ("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
 *  also accepted without milliseconds. Written in UTC with milliseconds. */
class DateAdapter : JsonAdapter<Date>() {
    override fun fromJson(reader: JsonReader): Date? {
        // A JSON null is consumed and returned as null instead of being parsed.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val text = reader.nextString()
        // Patterns are tried in order, first with milliseconds, then without; the first that
        // parses wins.
        for (pattern in PATTERNS) {
            try {
                return format(pattern).parse(text)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        // Fails instead of returning null when neither pattern matches.
        throw IllegalArgumentException("Not an ISO 8601 date: '$text' at ${reader.path}")
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(format(PATTERNS[0]).format(value))
    }

    /**
     * A fresh formatter per call because SimpleDateFormat is not thread-safe; UTC affects only
     * output, since input carries its own zone.
     */
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private companion object {
        val PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")
    }
}
