package app.article.model

import androidx.room.withTransaction
import app.article.detail.ChannelContext
import app.article.entity.Channel
import app.article.entity.Source
import app.channel.collection.ChannelSource

class FilteredChannel(filteredChannel: Channel, val originChannelContext: ChannelContext,
                      val sources : List<Source>)
    : Channel(filteredChannel.id, filteredChannel.category, filteredChannel.type,
                filteredChannel.info, filteredChannel.title, filteredChannel.root,
                filteredChannel.sort, filteredChannel.checksum, filteredChannel.eventStart,
                filteredChannel.eventEnd)
{
    companion object
    {
        suspend fun create(originChannelContext: ChannelContext, sources: List<Source>) : FilteredChannel
        {
            val originChannel = originChannelContext.channel
            // Exactly one source gives the channel that source's title; zero or several sources
            // fall back to the origin channel's title.
            val channelTitle = if (sources.isNotEmpty() && sources.size == 1) {
                sources.first().localizedTitle(originChannelContext.localeConfig)
            } else  originChannel.localizedTitle(originChannelContext.localeConfig)
            // The filtered channel keeps the origin's id but uses category "filtered_channel", so
            // rows keyed by id plus category stay apart from the origin's rows.
            val filteredChannel =    Channel(originChannel.id, "filtered_channel",
                                             "filtered_channel",
                                                    null, channelTitle, true, 0, null, null, null)
            // create the new filtered channel, link it with sources, and fetch all articles from
            // those sources under the originChannel and save to this filtered channel
            val database = originChannelContext.database
            // All three writes share one transaction, so a failure leaves no half-built channel
            // without links or articles.
            database.withTransaction {
                database.channelDao().upsertChannel(filteredChannel)
                // link the filtered channel to sources
                database.channelSourceDao().insertChannelSources(sources.map {
                    ChannelSource(filteredChannel.id, it.id, it.sort, filteredChannel.category)
                })
                // fetch all articles from those sources in the originChannel
                // and save to this new filtered channel
                val originArticles = database.articleDao().listArticles(originChannel.id, originChannel.category, sources.map { it.id })

                database.articleDao().insertArticles(
                        originArticles.map {
                            // Copies keep every other article field and only point them at the
                            // filtered channel's id and category.
                            it.copy(channelId = filteredChannel.id, channelCategory = filteredChannel.category)
                        }
                )
            }
            return FilteredChannel(filteredChannel, originChannelContext, sources)
        }
    }
}
