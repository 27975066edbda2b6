/*
 * Suspending operations on ChannelSource rows, each identified by channel id, source id and
 * channel category. Lists can be inserted, updated or deleted entity by entity, and all rows for
 * one channel id and category can be read or deleted in one call.
 */
package app.cache.dao;

import app.channel.collection.ChannelSource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChannelSourceDao {
    Object insert(ChannelSource channelSource, Continuation<? super Unit> continuation);

    Object insertChannelSources(List<ChannelSource> channelSources, Continuation<? super Unit> continuation);

    Object updateChannelSources(List<ChannelSource> channelSources, Continuation<? super Unit> continuation);

    Object delete(List<ChannelSource> channelSources, Continuation<? super Unit> continuation);

    Object deleteChannelSources(long channelId, String channelCategory, Continuation<? super Unit> continuation);

    Object getSourcesForChannel(long channelId, String channelCategory, Continuation<? super List<ChannelSource>> continuation);
}
