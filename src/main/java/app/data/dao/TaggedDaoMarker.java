package app.data.dao;

import app.article.entity.Conversation2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The conversation DAO (Conversation table). */
public interface TaggedDaoMarker {
    Object findById(String id, Continuation<? super Conversation2> continuation);

    Object update(Conversation2 conversation, Continuation<? super Unit> continuation);

    Object updateAll(List<Conversation2> conversations, Continuation<? super Unit> continuation);

    Object insertAll(List<Conversation2> conversations, Continuation<? super Unit> continuation);
}
