/*
 * Maps a stored message-type string to a MessageSender through MessageSender.Companion.fromCode. A
 * null string never reaches that lookup.
 */
package app.article2;

import app.article.entity.MessageSender;

import a0.v.c.Intrinsics;

public final class MessageTypeConverter {
    public static final MessageSender parseMessageType(String value) {
        if (value == null) {
            Intrinsics.g("value");
            throw null;
        }
        return MessageSender.Companion.fromCode(value);
    }
}
