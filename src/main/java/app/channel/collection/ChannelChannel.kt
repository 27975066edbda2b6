/*
 * Room join row linking a parent channel to a child channel; the key spans both ids and both
 * categories, so one id may recur under different categories, defaulting to platform_channel.
 */
package app.channel.collection

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["parentId", "parentChannelCategory", "childId", "childChannelCategory"])
data class ChannelChannel(
        @ColumnInfo(index = true) @JvmField
        val parentId: Long,
        @ColumnInfo(index = true) @JvmField
        val parentChannelCategory : String = "platform_channel",
        @ColumnInfo(index = true) @JvmField
        val childId: Long,
        @ColumnInfo(index = true) @JvmField
        val childChannelCategory : String = "platform_channel",
)
{
        companion object
}
