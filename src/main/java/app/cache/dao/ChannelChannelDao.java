/*
 * Suspending operations on parent–child channel links. Each method returns Object, which under
 * Kotlin's suspend convention is either the result or a suspension marker, and the value itself is
 * delivered through the Continuation.
 */
package app.cache.dao;

import app.channel.collection.ChannelChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChannelChannelDao {
    Object getAll(Continuation<? super List<ChannelChannel>> continuation);

    Object insert(List<ChannelChannel> relations, Continuation<? super Unit> continuation);

    Object delete(List<ChannelChannel> relations, Continuation<? super Unit> continuation);

    /**
     * Counts the links whose parent matches both the given id and the given category.
     */
    Object countChildren(long parentId, String parentChannelCategory, Continuation<? super Integer> continuation);
}
