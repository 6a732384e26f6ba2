/*
 * Describes one transaction request sent as JSON, with service-specific details kept in the
 * free-form paymentAttributes object.
 */
package com.solbenix.sibmobileapp.data.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * amount travels as a string while fees is a Double under the JSON key fee, so the two need
 * different parsing.
 */
data class GenericTransactionRequest(

    @SerializedName("requestId")
    val requestId: String?,

    @SerializedName("cif")
    val cif: String?,

    @SerializedName("accountIdentifier")
    val accountIdentifier: String?,

    @SerializedName("serviceId")
    val serviceId: String?,

    @SerializedName("amount")
    val amount: String?,

    @SerializedName("customerReference")
    val customerReference: String?,

    @SerializedName("paymentAttributes")
    val paymentAttributes: JsonObject?,

    @SerializedName("fee")
    val fees: Double?

)
