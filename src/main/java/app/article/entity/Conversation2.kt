/*
 * Defines the Room row for a conversation, keyed by id together with profileCollectionId, and
 * makes it Parcelable by hand. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in exactly the same order. The four nullable dates travel as epoch milliseconds, with -1
 * standing for null. The boolean travels as an int.
 */
package app.article.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * The composite key lets the same conversation id appear once per profileCollectionId rather than
 * once overall.
 */
@Entity(
    tableName = "conversations",
    primaryKeys = ["id", "profileCollectionId"]
)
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

        @JvmField
        val CREATOR = object : Parcelable.Creator<Conversation2> {
            // Reads the fields in the order writeToParcel writes them. The non-null assertions
            // throw if id or the type name was written as null. valueOf throws if the stored name
            // matches no ConversationType constant. Any nonzero int reads back as isRemovedByUser
            // = true.
            override fun createFromParcel(parcel: Parcel): Conversation2 = Conversation2(
                id = parcel.readString()!!,
                type = ConversationType.valueOf(parcel.readString()!!),
                cdate = parcel.readDate(),
                mdate = parcel.readDate(),
                latestMessageDate = parcel.readDate(),
                lastSeenMsgDate = parcel.readDate(),
                numberOfNewMessages = parcel.readInt(),
                properties = parcel.readString(),
                profileCollectionId = parcel.readLong(),
                isRemovedByUser = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Conversation2?> = arrayOfNulls(size)
        }

        /**
         * A stored -1 becomes null. Any other value, for example 0, becomes a Date at that
         * millisecond. A real Date whose time is exactly -1 also reads back as null.
         */
        private fun Parcel.readDate(): Date? = readLong().takeIf { it != -1L }?.let { Date(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Writes the enum constant's name, for example "GROUP", not its code "group", because the
        // reader uses valueOf.
        parcel.writeString(type.name)
        // This order (cdate, mdate, latestMessageDate, lastSeenMsgDate) must match the four
        // readDate calls in createFromParcel.
        for (date in listOf(cdate, mdate, latestMessageDate, lastSeenMsgDate)) {
            parcel.writeLong(date?.time ?: -1L)
        }
        parcel.writeInt(numberOfNewMessages)
        parcel.writeString(properties)
        parcel.writeLong(profileCollectionId)
        parcel.writeInt(if (isRemovedByUser) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "Conversation(id=$id, type=$type, cdate=$cdate, mdate=$mdate, latestMessageDate=$latestMessageDate, lastSeenMsgDate=$lastSeenMsgDate, numberOfNewMessages=$numberOfNewMessages, properties=$properties, profileCollectionId=$profileCollectionId, isRemovedByUser=$isRemovedByUser)"
    }

}
