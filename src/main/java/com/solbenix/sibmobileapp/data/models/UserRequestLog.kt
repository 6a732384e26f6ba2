/*
 * Room row logging a request's service, amount, target account and time.
 */
package com.solbenix.sibmobileapp.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room assign the key.
 */
@Entity(tableName = "user_request_log")
data class UserRequestLog(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    val serviceId: String,
    val amount: Double,
    val toAccountIdentifier: String,
    val timestamp: Long
)
