/*
 * Converts Dates to and from strings with a new Moshi Rfc3339DateJsonAdapter on each call. Null
 * passes through unchanged in both directions.
 */
package app.article2;

import java.util.Date;

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

public final class DateConverter {
    public static final String formatDate(Date date) {
        return date != null ? new Rfc3339DateJsonAdapter().toJson(date) : null;
    }

    public static final Date parseDate(String value) {
        return value != null ? fromJson(value) : null;
    }

    private static Date fromJson(String value) {
        try {
            return new Rfc3339DateJsonAdapter().fromJson(value);
        } catch (java.io.IOException e) {
            // Malformed text surfaces as an unchecked IllegalStateException that carries the
            // offending value, because the public methods declare no IOException.
            throw new IllegalStateException("Not a date: " + value, e);
        }
    }
}
