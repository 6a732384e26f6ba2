/*
 * Holds one account type as a code with Arabic and English names, filled from JSON by Gson through
 * the serialized keys and passed between Android components as a Parcelable. The Parcel
 * constructor must read the three strings in the same order that writeToParcel writes them.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountTypes(
    @SerializedName("code") @Expose val code:String? = null,
    @SerializedName("nameAr") @Expose val nameAr:String? = null,
    @SerializedName("nameEn") @Expose val nameEn:String? = null): Serializable, Parcelable {
    /**
     * Reads the fields back in the order they were written. A null name comes back as an empty
     * string, while a null code stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameAr)
        parcel.writeString(nameEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountTypes> {
        override fun createFromParcel(parcel: Parcel): AccountTypes {
            return AccountTypes(parcel)
        }

        override fun newArray(size: Int): Array<AccountTypes?> {
            return arrayOfNulls(size)
        }
    }
}
