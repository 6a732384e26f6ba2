/*
 * Holds a position, a sub-service position and a service configuration string, all set by its one
 * constructor.
 */
package com.solbenix.sibmobileapp.beans

import android.os.Parcel
import android.os.Parcelable

class AccHomeTransferData : Parcelable {
    var position : Int = 0
    var subServicePosition : Int = 0
    /**
     * The type is inferred as String from the empty default, and the constructor always overwrites
     * this value.
     */
    var serviceConfigurations = ""

    constructor(position : Int, subServicePosition: Int, serviceConfigurations: String){
        this.position = position
        this.subServicePosition = subServicePosition
        this.serviceConfigurations = serviceConfigurations
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }
}
