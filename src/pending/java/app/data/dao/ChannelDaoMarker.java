package app.data.dao;

import app.article.entity.Message2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The message DAO (Message table). */
 public interface ChannelDaoMarker {
    Object getLatestMessage(String conversationId, Continuation<? super Message2> continuation);

    Object insertMessages(List<Message2> messages, Continuation<? super Unit> continuation);

    boolean hasMessage(String id);

    Object deleteList(List<Message2> messages, Continuation<? super Unit> continuation);

    Object updateMessages(List<Message2> messages, Continuation<? super Unit> continuation);

    Object getMessagesWithSender(String conversationId, Continuation<? super List<app.article.model.MessageWithSender>> continuation);
}
