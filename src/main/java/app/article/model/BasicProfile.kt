/*
 * Holds a uid plus optional name, job title and picture strings, and makes them Parcelable by
 * writing and reading the five strings positionally.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BasicProfile(val uid: String, @field:Keep val fullName: String? = null, @field:Keep val lastName: String? = null, @field:Keep val jobTitle: String? = null, @field:Keep val picture: String? = null) : Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // Fields are read back by position, so this order must match createFromParcel exactly, or
        // values swap.
        dest.writeString(this.uid)
        dest.writeString(this.fullName)
        dest.writeString(this.lastName)
        dest.writeString(this.jobTitle)
        dest.writeString(this.picture)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicProfile>
    {
        override fun createFromParcel(parcel: Parcel): BasicProfile
        {
            // writeToParcel always writes a non-null uid, so the assertion holds; a null first
            // string throws here.
            return BasicProfile(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BasicProfile?>
        {
            return arrayOfNulls(size)
        }
    }
}
