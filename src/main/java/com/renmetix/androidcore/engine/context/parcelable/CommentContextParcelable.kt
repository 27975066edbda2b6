/*
 * Writes a comment context to a Parcel and reads it back: the comment, an optional contact
 * profile, a parent context and a tab-bar flag. It uses its own field layout rather than the base
 * class's type-name layout. Parcel stores no field names, so writeToParcel and the nested creator
 * must handle the same fields in the same order.
 */
package com.renmetix.androidcore.engine.context.parcelable

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.article.detail.ContextKind
import app.article.entity.Comment2
import app.article.entity.ContactProfile

@Keep
class CommentContextParcelable(
    val comment: Comment2,
    val profile: ContactProfile?,
    val parent: ContextParcelable?,
    val shouldHideTabBar: Boolean = false
) : ContextParcelable(ContextKind.COMMENT, comment, parent, shouldHideTabBar) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        comment.writeToParcel(dest, 0)
        // A 1 or 0 marker comes before the profile so the reader knows whether to read one; a null
        // profile writes only the 0.
        if (profile != null) {
            dest.writeInt(1)
            profile.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // writeParcelable records the parent's class name, so a null parent, a base context or any
        // subclass round-trips and is rebuilt by its own CREATOR.
        dest.writeParcelable(parent, flags)
        dest.writeInt(if (shouldHideTabBar) { 1 } else { 0 })
    }

    companion object {

        @JvmField
        val CREATOR = CommentContextParcelableCreator()

    }

    class CommentContextParcelableCreator : Parcelable.Creator<CommentContextParcelable> {
        override fun createFromParcel(parcel: Parcel): CommentContextParcelable {
            // The comment has no presence marker, so it is read unconditionally, matching the
            // unconditional write.
            val comment = Comment2.CREATOR.createFromParcel(parcel)
            val hasProfile = parcel.readInt()
            val profile = if (hasProfile != 0) { ContactProfile.CREATOR.createFromParcel(parcel) } else { null }
            val parent = parcel.readParcelable<ContextParcelable>(CommentContextParcelable::class.java.classLoader)
            val hideTabBar = parcel.readInt() != 0

            return CommentContextParcelable(comment, profile, parent, hideTabBar)
        }

        override fun newArray(size: Int): Array<CommentContextParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
