/*
 * Gson fills three nullable sort flags from JSON, and each stays null when its key is missing.
 * Pageable writes a Sort into its own parcel as a nested Parcelable. The flags are written in the
 * order empty, sorted, unsorted, and the parcel constructor reads them back in that same order.
 */
package com.solbenix.sibmobileapp.data.models.responses.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The sort state of a notifications page as the server reports it.
 */
data class Sort(
    @field:Expose
    @field:SerializedName("empty")
    val empty: Boolean? = null,
    @field:Expose
    @field:SerializedName("sorted")
    val sorted: Boolean? = null,
    @field:Expose
    @field:SerializedName("unsorted")
    val unsorted: Boolean? = null
) : Serializable, Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them; null survives as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    ) {
    }

    /**
     * Reordering these writes without changing the reads would swap the flags silently, because
     * all three have the same type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(empty)
        parcel.writeValue(sorted)
        parcel.writeValue(unsorted)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds the creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Sort> {
        override fun createFromParcel(parcel: Parcel): Sort {
            return Sort(parcel)
        }

        override fun newArray(size: Int): Array<Sort?> {
            return arrayOfNulls(size)
        }
    }
}
