/*
 * A one-argument callback whose job is picked by kind: kind 0 maps a Boolean flag to a background
 * resource for a message cell, and kind 1 maps it to a gravity value that depends on whether the
 * conversation is a group. The captured object must be a MessageCellItem in both kinds; it is cast
 * on each call, so a wrong type fails only when invoke runs.
 */
package unnamed;

import app.article.entity.ConversationType;
import app.article.entity.MessageSender;
import app.messenger.boundary.MessageCellItem;

import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.renmetix.albertschweitzer.R;

public final class BubbleBackgroundResolver extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 for the background resource, 1 for the gravity value.
     */
    public final int kind;
    public final Object message;

    public BubbleBackgroundResolver(int i, Object obj) {
        super(1);
        this.kind = i;
        this.message = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 ends here with a NullPointerException.
                throw null;
            } else if (((MessageCellItem) this.message).getConversationContext().getConversation().getType() == ConversationType.GROUP) {
                // Gravity flags: TOP, or TOP | RIGHT
                return Intrinsics.a((Boolean) obj, Boolean.TRUE) ? 48 : 53;
            } else {
                // Gravity flags: CENTER_VERTICAL, or CENTER_VERTICAL | RIGHT
                return Intrinsics.a((Boolean) obj, Boolean.TRUE) ? 16 : 21;
            }
        } else {
            // A cell with a link gets a transparent background before any other check, so sender
            // type and flag are ignored for it.
            if (((MessageCellItem) this.message).getContainsLink()) {
                return Integer.valueOf(android.R.color.transparent);
            }
            // A system message, or a flag that Intrinsics.a matches to FALSE, falls through to the
            // plain rounded rectangle; anything else gets a bubble whose drawable is chosen by
            // isOutgoing.
            if (((MessageCellItem) this.message).message.getType() != MessageSender.SYSTEM && !Intrinsics.a((Boolean) obj, Boolean.FALSE)) {
                return ((MessageCellItem) this.message).isOutgoing() ? Integer.valueOf(R.drawable.message_bubble_outgoing) : Integer.valueOf(R.drawable.message_bubble_incoming);
            }
            return Integer.valueOf(R.drawable.rounded_rectangle);
        }
    }
}
