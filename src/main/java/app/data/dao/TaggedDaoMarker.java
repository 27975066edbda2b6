/*
 * Declares the Room DAO for Conversation2 rows: lookups, updates, inserts and deletes that take a
 * continuation, plus queries that list visible conversations newest first.
 */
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

    /** Hides the conversations at once (they carry isRemovedByUser). */
    default Object markConversationsHiddenImmediately(List<Conversation2> conversations, Continuation<? super Unit> continuation) {
        // Hiding is done by updating the given conversations through updateAll, with the same
        // continuation.
        return updateAll(conversations, continuation);
    }

    /**
     * Observable newest visible conversation; rows with isRemovedByUser set are left out, and
     * LIMIT 1 yields at most one row.
     */
    @androidx.room.Query("SELECT * FROM conversation WHERE isRemovedByUser=0 ORDER BY latestMessageDate DESC LIMIT 1")
    androidx.lifecycle.LiveData<Conversation2> latestConversation();

    /**
     * Same filter and order as latestConversation, delivered as pages.
     */
    @androidx.room.Query("SELECT * FROM conversation WHERE isRemovedByUser=0 ORDER BY latestMessageDate DESC")
    androidx.paging.DataSource.Factory<Integer, Conversation2> pagedConversations();

    @androidx.room.Query("SELECT * FROM conversation")
    Object loadAll(Continuation<? super List<Conversation2>> continuation);

    @androidx.room.Delete
    Object deleteAll(List<Conversation2> conversations, Continuation<? super Unit> continuation);

    /**
     * Exact match on type; a type with no rows gives an empty list.
     */
    @androidx.room.Query("SELECT * FROM conversation WHERE type=:type")
    Object getAsync(String type, Continuation<? super List<Conversation2>> continuation);
}
