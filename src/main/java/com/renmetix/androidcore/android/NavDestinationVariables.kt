/*
 * Carries an optional ContextParcelable and an optional params string as a Parcelable.
 * writeToParcel and CREATOR must write and read the two fields in the same order, context first
 * and then params.
 */
package com.renmetix.androidcore.android

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable

@Keep
class NavDestinationVariables(
    val context: ContextParcelable?,
    val params: String?
) : Parcelable {
    /**
     * If this write order changes, createFromParcel reads the fields into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(context, flags)
        parcel.writeString(params)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavDestinationVariables> {
        override fun createFromParcel(parcel: Parcel): NavDestinationVariables {
            // Uses this class's class loader so that the nested ContextParcelable type can be
            // resolved while unparcelling.
            return NavDestinationVariables(
                parcel.readParcelable(NavDestinationVariables::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NavDestinationVariables?> {
            return arrayOfNulls(size)
        }
    }
}
