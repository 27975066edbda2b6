/*
 * Parses a stored string into a UUID, or returns null for null. A string that is not in UUID form
 * makes UUID.fromString throw IllegalArgumentException.
 */
package app.article2;

import java.util.UUID;

public final class UuidConverter {
    public static final UUID parseUuid(String value) {
        return value != null ? UUID.fromString(value) : null;
    }
}
