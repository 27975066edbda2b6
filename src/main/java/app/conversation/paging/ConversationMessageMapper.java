/*
 * Maps each MessageWithSender to a MessageCellItem. It keeps the last non-system item it mapped in
 * the owning view model's messageDataSource field and adjusts flags on both that item and the new
 * one. The sender ids decide the grouping flags, and the creation dates decide the previous item's
 * isVisible. Results depend on the order items are mapped in and on that shared field, which
 * ClearLatestMessageMapper resets to null before a list is passed on.
 */
package app.conversation.paging;

import a0.v.c.Intrinsics;

import app.article.entity.Message2;
import app.article.entity.MessageSender;
import app.article.model.MessageWithSender;
import app.client.Checksums;
import app.messenger.boundary.MessageCellItem;

import e.d.a.b.c.q.d;

import java.util.Date;

import androidx.lifecycle.MutableLiveData;

public final class ConversationMessageMapper<I, O> implements androidx.arch.core.util.Function {
    public final ConversationViewModel.MessageSourceFactory owner;

    public ConversationMessageMapper(ConversationViewModel.MessageSourceFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        MessageWithSender messageWithSender = (MessageWithSender) o;
        // Each item is built with the view model's current conversation model and a null fourth
        // argument.
        MessageCellItem messageCellItem = new MessageCellItem(messageWithSender.getMessage(), messageWithSender.getSenderProfile(), this.owner.viewModel.getConversationModel(), null);
        MessageCellItem previousItem = this.owner.viewModel.messageDataSource;
        if (previousItem != null) {
            Message2 message2 = previousItem.message;
            // Update the flags of this and the previous item depending on whether both share a sender
            if (Intrinsics.a(message2 != null ? message2.getFromId() : null, messageCellItem.message.getFromId())) {
                MessageCellItem previousItem2 = this.owner.viewModel.messageDataSource;
                // In the same-sender branch, the previous item's isPressed, when present, is
                // passed to d.i with FALSE. The new item's isEnabled and isRead get FALSE too.
                if (!(previousItem2 == null || previousItem2.isPressed == null)) {
                    d.i(this.owner.viewModel.messageDataSource.isPressed, Boolean.FALSE);
                }
                d.i(messageCellItem.isEnabled, Boolean.FALSE);
                d.i(messageCellItem.isRead, Boolean.FALSE);
            } else {
                // Different senders: the previous item's isPressed, when present, receives TRUE
                // instead.
                MessageCellItem previousItem3 = this.owner.viewModel.messageDataSource;
                if (previousItem3 != null) {
                    MutableLiveData<Boolean> isPressed = previousItem3.isPressed;
                    if (isPressed != null) {
                        d.i(isPressed, Boolean.TRUE);
                    }
                }
            }
            Date cdate = messageCellItem.message.getCdate();
            // The day check runs only when the new message has a date and the previous item has an
            // isVisible holder.
            if (!(cdate == null || this.owner.viewModel.messageDataSource == null || this.owner.viewModel.messageDataSource.isVisible == null)) {
                MessageCellItem previousItem4 = this.owner.viewModel.messageDataSource;
                // Stays false when the previous message or its date is missing. It becomes true
                // only when Checksums.isSameDay returns false for the two dates.
                boolean differentDay = false;
                if (!(previousItem4 == null || previousItem4.message == null)) {
                    Date cdate2 = previousItem4.message.getCdate();
                    if (!(cdate2 == null || Checksums.isSameDay(cdate2, cdate))) {
                        differentDay = true;
                    }
                }
                d.i(this.owner.viewModel.messageDataSource.isVisible, Boolean.valueOf(differentDay));
            }
        }
        // System messages are never stored as the previous item, so the next message is compared
        // with the last non-system one. A system message is still compared against the stored
        // item, though, and can change that item's flags.
        if (messageCellItem.message.getType() != MessageSender.SYSTEM) {
            this.owner.viewModel.messageDataSource = messageCellItem;
        }
        return messageCellItem;
    }
}
