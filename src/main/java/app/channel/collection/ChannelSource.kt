/*
 * Room join row linking a channel to a source with a sort value; channelId, sourceId and
 * channelCategory together form the unique key.
 */
package app.channel.collection

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["channelId", "sourceId", "channelCategory"])
data class ChannelSource(@ColumnInfo(index = true) @JvmField val channelId: Long,
                         @ColumnInfo(index = true)
                         @JvmField val sourceId: Long, @JvmField val sort: Int = 0,
                         @JvmField val channelCategory: String)
