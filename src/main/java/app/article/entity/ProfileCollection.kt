/*
 * Holds a profile collection's id, type, update time and hash, and round-trips it through an
 * Android Parcel.
 */
package app.article.entity

import android.os.Parcel
import android.os.Parcelable

data class ProfileCollection(
    val id: Long = 0,
    val type: ProfileType,
    val lastUpdated: Long? = null,
    val profilesHash: String? = null
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; type is restored by enum name, so
     * an unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        ProfileType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type.name)
        // A 1 or 0 flag precedes lastUpdated so that a null value survives the round trip.
        lastUpdated?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(profilesHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileCollection> {
        override fun createFromParcel(parcel: Parcel): ProfileCollection {
            return ProfileCollection(parcel)
        }

        override fun newArray(size: Int): Array<ProfileCollection?> {
            return arrayOfNulls(size)
        }
    }
}
