/*
 * Maps a stored string to a ConversationType through ConversationType.Companion.fromCode. A null
 * string never reaches that lookup and never returns normally.
 */
package app.article2;

import app.article.entity.ConversationType;

import a0.v.c.Intrinsics;

public final class StatusConverter {
    public static final ConversationType parseStatus(String value) {
        if (value == null) {
            Intrinsics.g("value");
            throw null;
        }
        return ConversationType.Companion.fromCode(value);
    }
}
