/*
 * Holds one cheque book request history entry, with two branch-name fields and a status, filled by
 * Gson from JSON. It can cross Android component boundaries as a Parcelable. writeToParcel writes
 * the fields, and CREATOR rebuilds the object through the Parcel constructor, which reads them in
 * the same order.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChequeBookRequestHistoryResponse(
    @Expose @SerializedName(value = "accountBranchAr") val accountBranchAr: String? = null,
    @Expose @SerializedName(value = "accountBranchEn") val accountBranchEn: String? = null,
    @Expose @SerializedName(value = "status") val status: String? = null,
) : Serializable, Parcelable {

    /**
     * Only status turns a null into an empty string on the way back. Both branch-name fields keep
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountBranchAr)
        parcel.writeString(accountBranchEn)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeBookRequestHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): ChequeBookRequestHistoryResponse {
            return ChequeBookRequestHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChequeBookRequestHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
