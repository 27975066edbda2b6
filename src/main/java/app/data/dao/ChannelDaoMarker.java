/*
 * Declares message-table access: suspend reads and writes taking a Continuation, a direct
 * existence check, LiveData and paging reads, and deletion by work UUID. Conversation queries sort
 * by cdate newest first, except loadMessages, which returns the oldest first.
 */
package app.data.dao;

import app.article.entity.Message2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The message DAO (Message table). */
 public interface ChannelDaoMarker {
    Object getLatestMessage(String conversationId, Continuation<? super Message2> continuation);

    Object insertMessages(List<Message2> messages, Continuation<? super Unit> continuation);

    /**
     * Not a suspend function: the answer comes back directly on the calling thread.
     */
    boolean hasMessage(String id);

    Object deleteList(List<Message2> messages, Continuation<? super Unit> continuation);

    Object updateMessages(List<Message2> messages, Continuation<? super Unit> continuation);

    /**
     * Only inserts: whether an existing message is replaced depends on the conflict rule of
     * insertMessages.
     */
    default Object insertOrUpdate(List<Message2> messages, Continuation<? super Unit> continuation) {
        return insertMessages(messages, continuation);
    }

    /** The local pending copy of a message posted by the work is dropped: the server's copy replaces it. */
    @androidx.room.Query("DELETE FROM message WHERE workUUID=:workUuid")
    Object markSent(String workUuid, Continuation<? super Unit> continuation);

    /**
     * Emits the single message with the largest cdate in the conversation.
     */
    @androidx.room.Query("SELECT * FROM message WHERE conversationId=:conversationId ORDER BY cdate DESC LIMIT 1")
    androidx.lifecycle.LiveData<Message2> latestMessageLive(String conversationId);

    @androidx.room.Transaction
    @androidx.room.Query("SELECT * FROM message WHERE conversationId=:conversationId ORDER BY cdate DESC")
    androidx.paging.DataSource.Factory<Integer, app.article.model.MessageWithSender> messagesFactory(String conversationId);

    @androidx.room.Query("SELECT * FROM message WHERE conversationId=:conversationId ORDER BY cdate ASC")
    Object loadMessages(String conversationId, Continuation<? super List<Message2>> continuation);

    @androidx.room.Transaction
    @androidx.room.Query("SELECT * FROM message WHERE conversationId=:conversationId ORDER BY cdate DESC")
    Object getMessagesWithSender(String conversationId, Continuation<? super List<app.article.model.MessageWithSender>> continuation);

    /**
     * Room expands the list into the IN clause; an empty list matches no row.
     */
    @androidx.room.Query("SELECT * FROM message WHERE workUUID IN (:workUuids)")
    Object getMessagesByWorkUuids(List<String> workUuids, Continuation<? super List<Message2>> continuation);
}
