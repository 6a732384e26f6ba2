/*
 * A Gson-mapped request log with no id or timestamp, read from JSON keys serviceId, amount and
 * toAccountIdentifier.
 */
package com.solbenix.sibmobileapp.data.models

import com.google.gson.annotations.SerializedName

data class UserRequestLogData(
@SerializedName("serviceId")
val serviceId: String,

@SerializedName("amount")
val amount: Double,

@SerializedName("toAccountIdentifier")
val toAccountIdentifier: String
)
