/*
 * A Parcelable pair of booleans, written to a Parcel as two ints, 1 for true and 0 for false, in
 * field order. The nested creator reads them back in the same order and treats any nonzero int as
 * true.
 */
package io.talbevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

@Deprecated
public final class ParcelableFlags implements Parcelable {
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new ParcelableFlagsCreator();
    public final boolean flagOne;
    public final boolean flagTwo;

    public ParcelableFlags(boolean flagOne, boolean flagTwo) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public final int describeContents() {
        // Neither field is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order must match the two reads in createFromParcel; swapping either side would
        // swap the flags on the way back.
        parcel.writeInt(this.flagOne ? 1 : 0);
        parcel.writeInt(this.flagTwo ? 1 : 0);
    }

    public static final class ParcelableFlagsCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            boolean secondFlag = false;
            boolean firstFlag = parcel.readInt() != 0;
            if (parcel.readInt() != 0) {
                secondFlag = true;
            }
            return new ParcelableFlags(firstFlag, secondFlag);
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of i nulls, which Parcel fills when reading arrays of this type.
            return new ParcelableFlags[i];
        }
    }
}
