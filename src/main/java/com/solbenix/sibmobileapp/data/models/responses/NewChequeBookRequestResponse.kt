/*
 * Holds a cheque book request result made of a leaf count and an amount, both strings that Gson
 * reads from JSON, and packs them into a Parcel for Android to pass around.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewChequeBookRequestResponse(
    @Expose
    @SerializedName("numberOfLeaves") val numberOfLeaves: String? = null,
    @Expose
    @SerializedName("amount") val amount: String? = null
):Serializable,Parcelable {
    /**
     * Must read numberOfLeaves then amount, matching writeToParcel; a null amount is restored as
     * an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(numberOfLeaves)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewChequeBookRequestResponse> {
        override fun createFromParcel(parcel: Parcel): NewChequeBookRequestResponse {
            return NewChequeBookRequestResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewChequeBookRequestResponse?> {
            return arrayOfNulls(size)
        }
    }
}
