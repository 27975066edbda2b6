/*
 * Declares suspend-style operations on Source rows, each taking a Kotlin Continuation and
 * returning Object. getAll forwards to getAllSources and updateSources forwards to update, so an
 * implementation only has to provide the abstract members.
 */
package app.data.dao;

import app.article.entity.Source;
import app.channel.collection.ChannelSource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The source DAO (Source table). */
public interface DaoMarker {
    Object getAllSources(Continuation<? super List<Source>> continuation);

    Object getChannelSources(long channelId, String channelCategory, Continuation<? super List<ChannelSource>> continuation);

    Object getSourcesForChannel(long channelId, String channelCategory, Continuation<? super List<Source>> continuation);

    Object getSourcesForChannelByType(long channelId, String channelCategory, String rawType, Continuation<? super List<Source>> continuation);

    Object insert(List<Source> sources, Continuation<? super Unit> continuation);

    Object delete(List<Source> sources, Continuation<? super Unit> continuation);

    default Object getAll(Continuation<? super List<Source>> continuation) {
        return getAllSources(continuation);
    }

    default Object updateSources(List<Source> sources, Continuation<? super Unit> continuation) {
        return update(sources, continuation);
    }

    @androidx.room.Update
    Object update(List<Source> sources, Continuation<? super Unit> continuation);

    /**
     * Filters by rawType alone, across all channels, unlike getSourcesForChannelByType.
     */
    @androidx.room.Query("SELECT * FROM source WHERE rawType=:rawType")
    Object getSourcesByType(String rawType, Continuation<? super List<Source>> continuation);
}
