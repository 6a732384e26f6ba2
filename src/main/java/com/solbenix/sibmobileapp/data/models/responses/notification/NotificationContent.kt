/*
 * Holds one notification's status, title, body and type. Gson fills it from the JSON names given,
 * and it can be passed between Android components as a Parcelable. The parcel constructor reads
 * the four strings back in exactly the order writeToParcel writes them.
 */
package com.solbenix.sibmobileapp.data.models.responses.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationContent(
    @field:Expose
    @field:SerializedName("notificationStatus")
    val notificationStatus: String? = null,
    @field:Expose
    @field:SerializedName("title")
    val title: String? = null,
    @field:Expose
    @field:SerializedName("body")
    val body: String? = null,
    @field:Expose
    @field:SerializedName("type")
    val type: String? = null
) : Serializable, Parcelable {
    /**
     * Reads by position, so reordering fields here or in writeToParcel mismatches them; a null
     * written by writeString comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationStatus)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * NotificationResponse's parcel constructor passes this object to createTypedArrayList to
     * rebuild its content list.
     */
    companion object CREATOR : Parcelable.Creator<NotificationContent> {
        override fun createFromParcel(parcel: Parcel): NotificationContent {
            return NotificationContent(parcel)
        }

        override fun newArray(size: Int): Array<NotificationContent?> {
            return arrayOfNulls(size)
        }
    }

}
