/*
 * Describes a country with a code, two name fields and a nested list of OnboardingStates, filled
 * by Gson from JSON. As a Parcelable, it writes the three strings followed by the list. The Parcel
 * constructor rebuilds that list with the OnboardingStates CREATOR.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Countries(
    @Expose @SerializedName(value = "code") val code: String? = null,
    @Expose @SerializedName(value = "nameAr") val nameAr: String? = null,
    @Expose @SerializedName(value = "nameEn") val nameEn: String? = null,
    @Expose @SerializedName(value = "onboardingStates") val onboardingStates: List<OnboardingStates>? = null,
) : Serializable, Parcelable {

    /**
     * writeTypedList records a null list as a negative length, so createTypedArrayList returns
     * null and the list comes back empty. A null nameAr or nameEn comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(OnboardingStates.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameAr)
        parcel.writeString(nameEn)
        parcel.writeTypedList(onboardingStates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Countries> {
        override fun createFromParcel(parcel: Parcel): Countries {
            return Countries(parcel)
        }

        override fun newArray(size: Int): Array<Countries?> {
            return arrayOfNulls(size)
        }
    }
}
