package app.data.dao;

import androidx.lifecycle.LiveData;

import app.article.entity.Channel;
import app.article.model.ChannelDescriptor;

import java.util.List;

 public interface ChannelDao {
    Object insertChannels( List<? extends Channel> channels,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    LiveData<List<Channel>> observeChannels( androidx.sqlite.db.SupportSQLiteQuery query);

    Object deleteAllChannels( kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getBookmarksChannel( kotlin.coroutines.Continuation<? super Channel> continuation);

    Object getChannels( List<Long> channelIds,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object getChannel( long channelId,  kotlin.coroutines.Continuation<? super Channel> continuation);

    Object saveChannel( Channel channel,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getChannelsByParent( long parentId,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object updateChannel( Channel channel,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getChannelsByQuery( androidx.sqlite.db.SupportSQLiteQuery query,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object deleteChannel( Channel channel,  kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getOrCreateSystemChannel( ChannelDescriptor descriptor,  kotlin.coroutines.Continuation<? super Channel> continuation);

    Object getAllChannels( kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object searchChannels( String name,  kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation);

    Object getSearchChannel( kotlin.coroutines.Continuation<? super Channel> continuation);

    Object removeChannels( kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
