/*
 * Holds one page of notifications as returned in JSON: the content list plus paging data such as
 * page number, size, totals and first/last/empty flags, with nested Pageable and Sort objects.
 * Gson fills it by the serialized names. As a Parcelable, writeToParcel writes the eleven values
 * in a fixed order, and the parcel constructor reads them back in that same order.
 */
package com.solbenix.sibmobileapp.data.models.responses.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationResponse(
    @field:Expose
    @field:SerializedName("content")
    val content: List<NotificationContent>? = null,
    @field:Expose
    @field:SerializedName("number")
    val number: Int? = null,
    @field:Expose
    @field:SerializedName("size")
    val size: Int? = null,
    @field:Expose
    @field:SerializedName("totalElements")
    val totalElements: Int? = null,
    @field:Expose
    @field:SerializedName("pageable")
    val pageable: Pageable? = null,
    @field:Expose
    @field:SerializedName("last")
    val last: Boolean? = null,
    @field:Expose
    @field:SerializedName("totalPages")
    val totalPages: Int? = null,
    @field:Expose
    @field:SerializedName("sort")
    val sort: Sort? = null,
    @field:Expose
    @field:SerializedName("first")
    val first: Boolean? = null,
    @field:Expose
    @field:SerializedName("numberOfElements")
    val numberOfElements: Int? = null,
    @field:Expose
    @field:SerializedName("empty")
    val empty: Boolean? = null
) : Serializable, Parcelable {
    /**
     * Nullable Ints and Booleans do not come back as null: a null number is written as 0 and read
     * as 0, and a null last is written as byte 0 and read as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(NotificationContent),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Pageable::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable(Sort::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Must stay in step with the parcel constructor. writeTypedList writes a null content list as
     * a marker that createTypedArrayList turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(content)
        parcel.writeInt(number ?: 0)
        parcel.writeInt(size ?: 0)
        parcel.writeInt(totalElements ?: 0)
        parcel.writeParcelable(pageable, flags)
        parcel.writeByte((if (last == true) 1 else 0).toByte())
        parcel.writeInt(totalPages ?: 0)
        parcel.writeParcelable(sort, flags)
        parcel.writeByte((if (first == true) 1 else 0).toByte())
        parcel.writeInt(numberOfElements ?: 0)
        parcel.writeByte((if (empty == true) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationResponse {
            return NotificationResponse(parcel)
        }

        override fun newArray(size: Int): Array<NotificationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
