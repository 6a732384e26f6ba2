/*
 * Holds one branch as a code with Arabic and English names, mapped from JSON by Gson. It is passed
 * between Android components as a Parcelable whose three strings are written and read in the same
 * order.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Branches(
    @SerializedName("code") @Expose val code: String? = null,
    @SerializedName("nameAr") @Expose val nameAr: String? = null,
    @SerializedName("nameEn") @Expose val nameEn: String? = null
):Serializable, Parcelable {
    /**
     * A null name read back becomes an empty string, while a null code stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameAr)
        parcel.writeString(nameEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Branches> {
        override fun createFromParcel(parcel: Parcel): Branches {
            return Branches(parcel)
        }

        override fun newArray(size: Int): Array<Branches?> {
            return arrayOfNulls(size)
        }
    }
}
