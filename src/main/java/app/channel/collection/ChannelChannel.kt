package app.channel.collection

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["parentId", "parentChannelCategory", "childId", "childChannelCategory"])
data class ChannelChannel(
        @ColumnInfo(index = true)
        val parentId: Long,
        @ColumnInfo(index = true)
        val parentChannelCategory : String = "platform_channel",
        @ColumnInfo(index = true)
        val childId: Long,
        @ColumnInfo(index = true)
        val childChannelCategory : String = "platform_channel",
)
{
        companion object
}
