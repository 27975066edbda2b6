/*
 * Mutable holder joining a message with the profile of its sender. Nothing here initialises the
 * two fields, and they are set independently, so either may still be null when read.
 */
package app.article.model;

import app.article.entity.ContactProfile;
import app.article.entity.Message2;

public final class MessageWithSender {
    public Message2 message;

    public ContactProfile senderProfile;

    public final void setMessage(Message2 message) {
        this.message = message;
    }

    public final Message2 getMessage() {
        return this.message;
    }

    public final ContactProfile getSenderProfile() {
        return this.senderProfile;
    }

    public final void setSenderProfile(ContactProfile senderProfile) {
        this.senderProfile = senderProfile;
    }
}
