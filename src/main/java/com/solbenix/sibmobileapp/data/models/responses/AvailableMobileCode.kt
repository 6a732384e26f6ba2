/*
 * Describes one mobile dialing code with its code, names, flag value, regex string and
 * availability flag, read from JSON by Gson. The JSON key "name" maps to nameEn and "arName" maps
 * to nameAr. As a Parcelable it writes the six values in declaration order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableMobileCode(
    @SerializedName("code") @Expose val code:String? =null,
    @SerializedName("name") @Expose val nameEn:String? = null,
    @SerializedName("arName") @Expose val nameAr:String? = null,
    @SerializedName("countryFlag") @Expose val countryFlag:String? = null,
    @SerializedName("regex") @Expose val regex:String? = null,
    @SerializedName("available") @Expose val isAvailable:Boolean = false):
    Serializable, Parcelable {
    /**
     * Each of the four strings after code turns null into an empty string, so a null regex that is
     * written out returns as "". The boolean is read last because writeToParcel writes it last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readBoolean()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameEn)
        parcel.writeString(nameAr)
        parcel.writeString(countryFlag)
        parcel.writeString(regex)
        parcel.writeBoolean(isAvailable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableMobileCode> {
        override fun createFromParcel(parcel: Parcel): AvailableMobileCode {
            return AvailableMobileCode(parcel)
        }

        override fun newArray(size: Int): Array<AvailableMobileCode?> {
            return arrayOfNulls(size)
        }
    }
}
