package app.data.dao;

import androidx.lifecycle.LiveData;

import app.article.entity.Channel;
import app.article.model.ChannelDescriptor;

import java.util.List;

 public interface ChannelDao {
    Object insertChannels( List<? extends Channel> channels,  a0.s.d<? super a0.n> continuation);

    LiveData<List<Channel>> observeChannels( w.z.a.e_2 query);

    Object deleteAllChannels( a0.s.d<? super a0.n> continuation);

    Object getBookmarksChannel( a0.s.d<? super Channel> continuation);

    Object getChannels( List<Long> channelIds,  a0.s.d<? super List<? extends Channel>> continuation);

    Object getChannel( long channelId,  a0.s.d<? super Channel> continuation);

    Object saveChannel( Channel channel,  a0.s.d<? super a0.n> continuation);

    Object getChannelsByParent( long parentId,  a0.s.d<? super List<? extends Channel>> continuation);

    Object updateChannel( Channel channel,  a0.s.d<? super a0.n> continuation);

    Object getChannelsByQuery( w.z.a.e_2 query,  a0.s.d<? super List<? extends Channel>> continuation);

    Object deleteChannel( Channel channel,  a0.s.d<? super a0.n> continuation);

    Object getOrCreateSystemChannel( ChannelDescriptor descriptor,  a0.s.d<? super Channel> continuation);

    Object getAllChannels( a0.s.d<? super List<? extends Channel>> continuation);

    Object searchChannels( String name,  a0.s.d<? super List<? extends Channel>> continuation);

    Object getSearchChannel( a0.s.d<? super Channel> continuation);

    Object removeChannels( a0.s.d<? super a0.n> continuation);
}
