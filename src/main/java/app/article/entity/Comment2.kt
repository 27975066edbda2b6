/*
 * Holds one comment on an article and flattens it to and from a Parcel one field at a time.
 * writeToParcel and CommentCreator.createFromParcel must walk the fields in the same order.
 * parent_id is written as a presence flag followed by the value only when present, and cdate goes
 * through Java serialization.
 */
package app.article.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Comment2(
    val articleId: Long,
    val channelId: Long,
    val channelCategory: String,
    val id: Long,
    val parent_id: Long? = null,
    val cdate: Date,
    val text: String?,
    val uid: String?,
    val author: String,
    val deleted: Boolean,
    val checksum: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(articleId)
            writeLong(channelId)
            writeString(channelCategory)
            writeLong(id)
            // The flag lets the reader tell null apart from an id. A parent of 7 writes 1 then 7,
            // and no parent writes only 0.
            if (parent_id != null) {
                writeInt(1)
                writeLong(parent_id)
            } else {
                writeInt(0)
            }
            writeSerializable(cdate)
            writeString(text)
            writeString(uid)
            writeString(author)
            writeInt(if (deleted) 1 else 0)
            writeString(checksum)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class CommentCreator : Parcelable.Creator<Comment2> {

        /**
         * Arguments are positional and follow the write order exactly. The three !! reads are for
         * fields written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            Comment2(
                readLong(),
                readLong(),
                readString()!!,
                readLong(),
                if (readInt() != 0) readLong() else null,
                readSerializable() as Date,
                readString(),
                readString(),
                readString()!!,
                readInt() != 0,
                readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Comment2?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment2> =
            CommentCreator()
    }

    /**
     * Replaces the generated data-class string but keeps every field in declaration order,
     * labelled with the name "Comment".
     */
    override fun toString(): String {
        return "Comment(articleId=$articleId, channelId=$channelId, channelCategory=$channelCategory, id=$id, parent_id=$parent_id, cdate=$cdate, text=$text, uid=$uid, author=$author, deleted=$deleted, checksum=$checksum)"
    }
}
