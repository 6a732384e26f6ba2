/*
 * Gson fills the properties by their JSON keys. Every property is nullable and defaults to null,
 * so a key the server leaves out stays null. For passing between Android components the object is
 * written to a Parcel field by field, with sort nested as its own Parcelable. CREATOR rebuilds it
 * through the parcel constructor, which must read the fields back in the same order.
 */
package com.solbenix.sibmobileapp.data.models.responses.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The page request a notifications page answers, as the server reports it.
 */
data class Pageable(
    @field:Expose
    @field:SerializedName("sort")
    val sort: Sort? = null,
    @field:Expose
    @field:SerializedName("offset")
    val offset: Int? = null,
    @field:Expose
    @field:SerializedName("pageNumber")
    val pageNumber: Int? = null,
    @field:Expose
    @field:SerializedName("pageSize")
    val pageSize: Int? = null,
    @field:Expose
    @field:SerializedName("paged")
    val paged: Boolean? = null,
    @field:Expose
    @field:SerializedName("unpaged")
    val unpaged: Boolean? = null
) : Serializable, Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them; null survives as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Sort::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    ) {
    }

    /**
     * The order here is the format: a field added here must be read at the same position in the
     * parcel constructor. writeValue records each value's type with it, which lets a null Int or
     * Boolean come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null sort is written as a null marker, which readParcelable turns back into null.
        parcel.writeParcelable(sort, flags)
        parcel.writeValue(offset)
        parcel.writeValue(pageNumber)
        parcel.writeValue(pageSize)
        parcel.writeValue(paged)
        parcel.writeValue(unpaged)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds the creator by the name CREATOR, so the companion must keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Pageable> {
        override fun createFromParcel(parcel: Parcel): Pageable {
            return Pageable(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills itself.
         */
        override fun newArray(size: Int): Array<Pageable?> {
            return arrayOfNulls(size)
        }
    }
}
