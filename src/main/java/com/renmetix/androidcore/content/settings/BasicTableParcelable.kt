/*
 * Carries a table's section kind, optional title and data, and a refresh flag across a Parcel. The
 * fields are written in a fixed order, and the companion creator reads them back in that same
 * order.
 */
package com.renmetix.androidcore.content.settings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.form.options.SectionKind

@Keep
open class BasicTableParcelable(val type: SectionKind, val title: String? = null,
                                val data: String? = null,
                                val initiateFullRefreshIfNeeded: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The kind travels as its enum name, and the boolean as 1 or 0 packed into an Int.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(data)
        parcel.writeInt(if(initiateFullRefreshIfNeeded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicTableParcelable> {
        override fun createFromParcel(parcel: Parcel): BasicTableParcelable {
            // A null kind name fails the !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return BasicTableParcelable(
                SectionKind.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                (parcel.readInt() != 0))
        }

        override fun newArray(size: Int): Array<BasicTableParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
