/*
 * Declares channel storage as Kotlin suspend functions: each takes a Continuation and returns
 * either its result or the coroutine suspension marker. The abstract methods are what an
 * implementation supplies. The default methods add no logic of their own and forward to one of
 * them with the same continuation, so results and suspension come from the target. DefaultImpls
 * sends the bookmarks and search lookups, and any other descriptor, through
 * ChannelDaoDefaults.getOrCreateSystemChannel.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.article.entity.Channel;
import app.article.model.ChannelDescriptor;

import java.util.List;

 public interface ChannelDao {
    /**
     * The one method without a Continuation: callers observe the returned LiveData instead of
     * awaiting a single result.
     */
    LiveData<List<Channel>> observeChannelsByQuery( androidx.sqlite.db.SupportSQLiteQuery query);

    Object getChannelsByIds( List<Long> channelIds,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object deleteChannels( List<? extends Channel> channels,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object deleteFilteredChannels( kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getSearchChannel( kotlin.coroutines.Continuation<? super Channel> continuation);

    Object getChannelById( long channelId,  kotlin.coroutines.Continuation<? super Channel> continuation);

    Object updateChannel( Channel channel,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getChannelsBySourceId( long sourceId,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object insertChannel( Channel channel,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getChannelsByQuery( androidx.sqlite.db.SupportSQLiteQuery query,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object upsertChannel( Channel channel,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Shared entry used by DefaultImpls; the descriptor passed in selects which system channel is
     * looked up or created.
     */
    Object getOrCreateSystemChannel( ChannelDescriptor descriptor,  kotlin.coroutines.Continuation<? super Channel> continuation);

    Object getPlatformChannels( kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object getChannelsByCategory( String category,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object getBookmarksChannel( kotlin.coroutines.Continuation<? super Channel> continuation);

    Object deleteSearchChannels( kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /** The bodies of the interface's default (transaction) methods, as Kotlin compiles them. */
    final class DefaultImpls {
        /**
         * Builds a new BookmarksChannel descriptor on every call and hands it, with the caller's
         * continuation, to the shared get-or-create routine.
         */
        public static Object getBookmarksChannel(ChannelDao dao, kotlin.coroutines.Continuation<? super Channel> continuation) {
            return ChannelDaoDefaults.getOrCreateSystemChannel(dao, new app.article.model.BookmarksChannel(), continuation);
        }

        /**
         * Same route as the bookmarks lookup, but with a fresh SearchChannel descriptor.
         */
        public static Object getSearchChannel(ChannelDao dao, kotlin.coroutines.Continuation<? super Channel> continuation) {
            return ChannelDaoDefaults.getOrCreateSystemChannel(dao, new app.article.model.SearchChannel(), continuation);
        }

        public static Object getOrCreateSystemChannel(ChannelDao dao, ChannelDescriptor descriptor, kotlin.coroutines.Continuation<? super Channel> continuation) {
            return ChannelDaoDefaults.getOrCreateSystemChannel(dao, descriptor, continuation);
        }
    }

    /**
     * Loads every row of the channel table by wrapping a fixed SELECT in a SimpleSQLiteQuery and
     * reusing getChannelsByQuery, so rows are mapped the same way as for any raw query.
     */
    default Object getAll(kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        return getChannelsByQuery(new androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM channel"), continuation);
    }

    /**
     * Alias for insertChannel; update and delete below alias updateChannel and deleteChannels the
     * same way.
     */
    default Object insert(Channel channel, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return insertChannel(channel, continuation);
    }

    default Object update(Channel channel, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return updateChannel(channel, continuation);
    }

    default Object delete(List<? extends Channel> channels, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return deleteChannels(channels, continuation);
    }

    /** The channels fed by the source (through ChannelSource). */
    default Object getChannelsByParentId(long sourceId, kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        return getChannelsBySourceId(sourceId, continuation);
    }

    /** The temporary search channels are dropped. */
    default Object deleteUnused(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return deleteSearchChannels(continuation);
    }

    /** The temporary filtered channels are dropped. */
    default Object deleteUnusedItems(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return deleteFilteredChannels(continuation);
    }

    /**
     * Overload chosen by argument type: a long runs no query at all but returns the channels of
     * that source, while a SupportSQLiteQuery argument goes to the abstract method.
     */
    default Object getChannelsByQuery(long sourceId, kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        return getChannelsBySourceId(sourceId, continuation);
    }
}
