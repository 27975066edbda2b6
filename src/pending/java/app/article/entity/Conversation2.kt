package app.article.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "conversations",
    primaryKeys = ["id", "profileCollectionId"]
)
@kotlinx.parcelize.Parcelize
data class Conversation2(
    @ColumnInfo(name = "id") val id : String,
    val type : ConversationType,
    val cdate : Date? = null,
    val mdate : Date? = null,
    val latestMessageDate : Date? = null,
    val lastSeenMsgDate : Date? = null,
    val numberOfNewMessages : Int = 0,
    val properties: String? = null,
    val profileCollectionId : Long,
    val isRemovedByUser : Boolean = false,

) : Parcelable {
    companion object {
        const val DRAFT_CONVERSATION_ID = "draft_conversation"
    }

    override fun toString(): String {
        return "Conversation(id=$id, type=$type, cdate=$cdate, mdate=$mdate, latestMessageDate=$latestMessageDate, lastSeenMsgDate=$lastSeenMsgDate, numberOfNewMessages=$numberOfNewMessages, properties=$properties, profileCollectionId=$profileCollectionId, isRemovedByUser=$isRemovedByUser)"
    }

}
