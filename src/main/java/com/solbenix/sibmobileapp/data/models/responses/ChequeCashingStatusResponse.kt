/*
 * Describes the state of one cheque, with its serial, number, status, clear date and issue date,
 * as parsed by Gson from JSON. For Parcelable transport, writeToParcel writes the strings directly
 * and the two Date values as Serializable objects. The Parcel constructor reads the five values
 * back in exactly that order.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class ChequeCashingStatusResponse(
    @Expose @SerializedName(value = "cheqSerial") val cheqSerial: String? = null,
    @Expose @SerializedName(value = "clearDate") val clearDate: Date? = null,
    @Expose @SerializedName(value = "issueDate") val issueDate: Date? = null,
    @Expose @SerializedName(value = "cheqStatus") val cheqStatus: String? = null,
    @Expose @SerializedName(value = "cheqNumber") val cheqNumber: String? = null,
) : Serializable, Parcelable {

    /**
     * Each Date is read with readSerializable, which yields null when null was written. The safe
     * cast turns any non-Date value into null instead of throwing. Swapping the two date reads
     * here or in writeToParcel would silently exchange clearDate and issueDate.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as? Date?,
        parcel.readSerializable() as? Date?,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cheqSerial)
        parcel.writeSerializable(clearDate)
        parcel.writeSerializable(issueDate)
        parcel.writeString(cheqStatus)
        parcel.writeString(cheqNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeCashingStatusResponse> {
        override fun createFromParcel(parcel: Parcel): ChequeCashingStatusResponse {
            return ChequeCashingStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChequeCashingStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
