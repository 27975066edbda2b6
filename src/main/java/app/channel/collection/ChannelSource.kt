package app.channel.collection

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["channelId", "sourceId", "channelCategory"])
data class ChannelSource(@ColumnInfo(index = true) val channelId: Long,
                         @ColumnInfo(index = true)
                         val sourceId: Long, val sort: Int = 0,
                         val channelCategory: String)
