/*
 * Holds a list of key strings and a list of value strings, both required by the one constructor
 * and stored as passed, without copying.
 */
package com.solbenix.sibmobileapp.beans

import android.os.Parcel
import android.os.Parcelable

class DetailsForAccount : Parcelable {
    var keys: List<String>
    var values: List<String>

    constructor(keys: List<String>, values: List<String>) {
        this.keys = keys
        this.values = values
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }

}
