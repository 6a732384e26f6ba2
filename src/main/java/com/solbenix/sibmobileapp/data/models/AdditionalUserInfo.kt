/*
 * Carries extra personal, job and address details for a user as a Gson-mapped object, with several
 * fields held as integer codes rather than text.
 */
package com.solbenix.sibmobileapp.data.models

import com.google.gson.annotations.SerializedName

/**
 * spouseName maps to the JSON key wifeName, and although every property has a non-null type, Gson
 * fills them by reflection, so a missing key can still leave a null.
 */
data class AdditionalUserInfo(

    @SerializedName("registrationId")
    val registrationId: String,

    @SerializedName("motherName")
    val motherName: String,

    @SerializedName("martialStatus")
    val martialStatus: Int,

    @SerializedName("wifeName")
    val spouseName: String,

    @SerializedName("numberOfChildren")
    val numberOfChildren: Int,

    @SerializedName("jobTitle")
    val jobTitle: Int,

    @SerializedName("jobAddress")
    val jobAddress: String,

    @SerializedName("country")
    val country: Int,

    @SerializedName("state")
    val state: Int,

    @SerializedName("city")
    val city: Int,

    @SerializedName("homeNo")
    val homeNo: Int,

    @SerializedName("homeAddress")
    val homeAddress: String,

    @SerializedName("addHomeAddress")
    val addHomeAddress: String


)
