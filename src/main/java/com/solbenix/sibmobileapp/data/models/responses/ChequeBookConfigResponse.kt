/*
 * Holds cheque book settings read from JSON, where Gson fills each property from the key named in
 * its SerializedName annotation. The same object can travel between Android components as a
 * Parcelable. writeToParcel flattens the three strings, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChequeBookConfigResponse(
    @Expose @SerializedName(value = "numberOfLeaves") val numberOfLeaves: String? = null,
    @Expose @SerializedName(value = "issuePricePerLeaves") val issuePricePerLeaves: String? = null,
    @Expose @SerializedName(value = "allowedAccountType") val allowedAccountType: String? = null,
) : Serializable, Parcelable {

    /**
     * Reads must follow the write order. A null issuePricePerLeaves comes back as an empty string,
     * while the other two properties keep null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    /**
     * numberOfLeaves, issuePricePerLeaves and allowedAccountType go into the parcel in that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(numberOfLeaves)
        parcel.writeString(issuePricePerLeaves)
        parcel.writeString(allowedAccountType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeBookConfigResponse> {
        override fun createFromParcel(parcel: Parcel): ChequeBookConfigResponse {
            return ChequeBookConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChequeBookConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
