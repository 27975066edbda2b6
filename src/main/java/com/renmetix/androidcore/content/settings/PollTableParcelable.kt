/*
 * Parcels a poll table: a BasicTableParcelable whose kind is fixed to POLL and which also carries
 * an insert.
 */
package com.renmetix.androidcore.content.settings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.form.options.SectionKind
import app.insert.ParcelableInsert

@Keep
class PollTableParcelable(val tableTitle: String? = null,
                                  val parcelableInsert: ParcelableInsert) : BasicTableParcelable(SectionKind.POLL, tableTitle) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The title is written first and the insert's own fields follow; createFromParcel reads
        // them back in that order.
        parcel.writeString(tableTitle)
        parcelableInsert.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<PollTableParcelable> {
        override fun createFromParcel(parcel: Parcel): PollTableParcelable {
            // The insert's creator reads from the parcel position right after the title.
            return PollTableParcelable(parcel.readString(),
                ParcelableInsert.CREATOR.createFromParcel(parcel) as ParcelableInsert
            )
        }


        override fun newArray(size: Int): Array<PollTableParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
