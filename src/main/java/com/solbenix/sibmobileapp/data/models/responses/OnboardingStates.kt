/*
 * Maps one state entry from JSON through the Gson annotations (code, Arabic and English names, and
 * its cities) and lets it pass between Android components as a Parcelable. The parcel constructor
 * must read the fields in exactly the order writeToParcel writes them: code, nameAr, nameEn, then
 * the typed city list.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnboardingStates(
    @Expose
    @SerializedName("code")
    val code: String? = null,

    @Expose
    @SerializedName("nameAr")
    val nameAr: String? = null,

    @Expose
    @SerializedName("nameEn")
    val nameEn: String? = null,

    @Expose
    @SerializedName("cities")
    val cities: List<OnboardingCities>? = null
) : Serializable , Parcelable {
    /**
     * A null name comes back as "" and a null city list as an empty list, so only code keeps a
     * null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(OnboardingCities.CREATOR) ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameAr)
        parcel.writeString(nameEn)
        // Each city is written with its own Parcelable format, so it must be read back with
        // OnboardingCities.CREATOR, as the constructor does.
        parcel.writeTypedList(cities)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingStates> {
        override fun createFromParcel(parcel: Parcel): OnboardingStates {
            return OnboardingStates(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingStates?> {
            return arrayOfNulls(size)
        }
    }
}
