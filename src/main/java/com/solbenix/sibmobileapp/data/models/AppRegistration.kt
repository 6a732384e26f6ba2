/*
 * Holds the registration request fields that Gson maps to JSON, tied together by a UUID request
 * id.
 */
package com.solbenix.sibmobileapp.data.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Only requestId is non-null, and Gson's built-in UUID handling writes it as its string form.
 */
data class AppRegistration(
    @SerializedName("requestId")
    val requestId: UUID,

    @SerializedName("cif")
    val cif: String?,

    @SerializedName("mobileNo")
    val mobileNo: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("password")
    val password: String?,

    @SerializedName("confirmPassword")
    val confirmPassword: String?
)
