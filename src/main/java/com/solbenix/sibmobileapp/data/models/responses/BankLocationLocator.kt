/*
 * Holds one bank site entry from JSON: an id, latitude and longitude kept as strings, Arabic and
 * English names, site names, type, status and an image URL. Gson maps these by their serialized
 * keys, such as img_url to imgUrl. As a Parcelable it writes the eleven values in declaration
 * order, and the Parcel constructor reads them in that same order. Every string keeps its null
 * through the round trip.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankLocationLocator(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("latitude") @Expose val latitude: String? = null,
    @SerializedName("longitude") @Expose val longitude: String? = null,
    @SerializedName("nameAr") @Expose val nameAr: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("applicationId") @Expose val applicationId: String? = null,
    @SerializedName("siteName") @Expose val siteName: String? = null,
    @SerializedName("siteNameAr") @Expose val siteNameAr: String? = null,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("img_url") @Expose val imgUrl: String? = null
): Serializable, Parcelable {
    /**
     * The id goes through readValue, so a null that was written comes back as null. The safe cast
     * as? Int also gives null if the value read is not an Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with the value, which lets a nullable Int be stored.
        // writeInt could not hold a null.
        parcel.writeValue(id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(nameAr)
        parcel.writeString(name)
        parcel.writeString(applicationId)
        parcel.writeString(siteName)
        parcel.writeString(siteNameAr)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankLocationLocator> {
        override fun createFromParcel(parcel: Parcel): BankLocationLocator {
            return BankLocationLocator(parcel)
        }

        override fun newArray(size: Int): Array<BankLocationLocator?> {
            return arrayOfNulls(size)
        }
    }
}
