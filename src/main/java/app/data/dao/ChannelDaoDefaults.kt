@file:JvmName("ChannelDaoDefaults")

package app.data.dao

import app.article.entity.Channel
import app.article.model.ChannelDescriptor

/** The system channel stored under the descriptor's key (its category), created from the descriptor when missing. */
suspend fun getOrCreateSystemChannel(dao: ChannelDao, descriptor: ChannelDescriptor): Channel {
    // Only the first channel of the category is used, even when the DAO returns several.
    dao.getChannelsByCategory(descriptor.key).firstOrNull()?.let { return it }
    val channel = Channel.fromJson(descriptor.channelJson, true, descriptor.key)
    dao.insertChannel(channel)
    return channel
}
