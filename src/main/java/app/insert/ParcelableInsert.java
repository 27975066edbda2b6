/*
 * Carries a data string and a ContextParcelable through an Android Parcel, with value equality
 * over both fields. writeToParcel writes the string and then the context, and the nested creator
 * reads them back in that same order to rebuild the object.
 */
package app.insert;

import a0.v.c.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.StringHelpers;

import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

public final class ParcelableInsert implements Parcelable {

    public final String data;
    public final ContextParcelable context;

    public ParcelableInsert(String data, ContextParcelable context) {
        // Both arguments are required: a null for either never yields an instance, because the
        // constructor throws.
        if (data == null) {
            Intrinsics.g("data");
            throw null;
        }
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        this.data = data;
        this.context = context;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.g("parcel");
            throw null;
        }
        // The write order must match createFromParcel exactly, string first and context second;
        // the flags pass through to the nested Parcelable.
        parcel.writeString(this.data);
        parcel.writeParcelable(this.context, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal for the same reference, or for another ParcelableInsert whose data and context
        // both pass the pairwise check; any other type is unequal.
        if (this != obj) {
            if (obj instanceof ParcelableInsert) {
                ParcelableInsert other = (ParcelableInsert) obj;
                if (Intrinsics.a(this.data, other.data) && Intrinsics.a(this.context, other.context)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.data;
        // Combines the fields as 31 * hash(data) + hash(context), with 0 for a null field; for
        // example, hashes 2 and 5 give 67.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ContextParcelable contextParcelable = this.context;
        return hashCode + (contextParcelable != null ? contextParcelable.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sbA = StringHelpers.newBuilderWith("ParcelableInsert(data=");
        sbA.append(this.data);
        sbA.append(", context=");
        sbA.append(this.context);
        sbA.append(")");
        return sbA.toString();
    }

    /**
     * Android finds this public static CREATOR field by reflection when it rebuilds instances from
     * a Parcel.
     */
    public static final Creator CREATOR = new ParcelableInsertCreator();
    public static final class ParcelableInsertCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.g("in");
                throw null;
            }
            // Reads in the order writeToParcel wrote, using this class's loader so the nested
            // Parcelable can be instantiated; a null string read back reaches the constructor
            // check and throws.
            String string = parcel.readString();
            Parcelable parcelable = parcel.readParcelable(ParcelableInsert.class.getClassLoader());
            return new ParcelableInsert(string, (ContextParcelable) parcelable);
        }

        @Override
        public final Object[] newArray(int size) {
            // Allocates a ParcelableInsert array of the requested length, with every slot null.
            return new ParcelableInsert[size];
        }
    }
}
