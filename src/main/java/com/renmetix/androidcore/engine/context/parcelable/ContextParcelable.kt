/*
 * Base Parcelable for a chain of contexts, each holding a kind, an optional payload and an
 * optional parent. writeToParcel nests the parent through writeParcelable, so a whole chain
 * survives a Parcel round trip.
 */
package com.renmetix.androidcore.engine.context.parcelable

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.article.detail.ContextKind

@Keep
open class ContextParcelable(
    val type: ContextKind,
    val data: Parcelable?,
    val parentContext: ContextParcelable?,
    var rendererShouldHideTabBar: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The kind travels as its enum name and is rebuilt with valueOf, so a name absent from
        // ContextKind throws IllegalArgumentException on read.
        dest.writeString(type.name)
        dest.writeParcelable(data, flags)
        dest.writeParcelable(parentContext, flags)
        dest.writeInt(if (rendererShouldHideTabBar) { 1 } else { 0 })
    }

    companion object {

        @JvmField
        val CREATOR = ContextParcelableCreator()

    }

    class ContextParcelableCreator : Parcelable.Creator<ContextParcelable> {
        override fun createFromParcel(parcel: Parcel): ContextParcelable {
            // Kotlin evaluates arguments left to right, so these reads run in the order
            // writeToParcel wrote the fields.
            return ContextParcelable(
                ContextKind.valueOf(parcel.readString()!!),
                parcel.readParcelable(ContextParcelable::class.java.classLoader),
                parcel.readParcelable(ContextParcelable::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ContextParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
