/*
 * Login request body whose fields Gson maps by their SerializedName keys; requestId is never null.
 */
package com.solbenix.sibmobileapp.data.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class Login(
    @SerializedName("requestId") val requestId: UUID,
    @SerializedName("cif") val cif: String?,
    @SerializedName("password") val password: String?
)
