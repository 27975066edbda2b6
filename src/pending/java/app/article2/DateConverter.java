package app.article2;

import java.util.Date;

import e.h.a.c0.b;

public final class DateConverter {
    public static final String formatDate(Date date) {
        return date != null ? new b().e(date) : null;
    }

    public static final Date parseDate(String value) {
        return value != null ? new b().b(value) : null;
    }
}
