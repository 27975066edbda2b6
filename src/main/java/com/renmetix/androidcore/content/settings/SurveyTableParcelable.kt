/*
 * Converts a survey table to and from an Android Parcel. writeToParcel writes the nullable title
 * first and then has the insert write itself. The nested creator reads them back in that same
 * order, so the two sides must change together.
 */
package com.renmetix.androidcore.content.settings

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.insert.ParcelableInsert
import app.form.options.SectionKind

@Keep
class SurveyTableParcelable(
    val tableTitle: String? = null,
    val parcelableInsert: ParcelableInsert
) : BasicTableParcelable(SectionKind.SURVEY, tableTitle) {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(tableTitle)
        parcelableInsert.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR = SurveyTableCreator()
    }

    class SurveyTableCreator : Parcelable.Creator<SurveyTableParcelable> {
        override fun createFromParcel(parcel: Parcel): SurveyTableParcelable {
            // The insert is rebuilt through its own CREATOR from the parcel's current position,
            // right after the title string.
            return SurveyTableParcelable(
                parcel.readString(),
                ParcelableInsert.CREATOR.createFromParcel(parcel) as ParcelableInsert
            )
        }

        override fun newArray(size: Int): Array<SurveyTableParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
