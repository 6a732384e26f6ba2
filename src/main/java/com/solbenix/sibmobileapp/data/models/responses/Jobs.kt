/*
 * Carries a job entry with a code and Arabic and English names, which Gson reads from JSON and
 * Android can pass around as a Parcelable.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Jobs(
    @Expose
    @SerializedName("code") val code: String? = null,
    @Expose
    @SerializedName("nameAr") val nameAr: String? = null,
    @Expose
    @SerializedName("nameEn") val nameEn: String? = null
) : Serializable, Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; a null name comes back as an
     * empty string, while code can stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameAr)
        parcel.writeString(nameEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Jobs> {
        override fun createFromParcel(parcel: Parcel): Jobs {
            return Jobs(parcel)
        }

        override fun newArray(size: Int): Array<Jobs?> {
            return arrayOfNulls(size)
        }
    }
}
