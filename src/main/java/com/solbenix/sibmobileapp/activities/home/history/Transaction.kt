/*
 * Holds one transaction record. The amount, target account, owner names, notes, transaction number
 * and payment attribute maps are nullable, and the debit flag is required.
 */
package com.solbenix.sibmobileapp.activities.home.history

/**
 * As a data class, its generated equals, hashCode and toString cover all twenty-one properties.
 * The two maps hold values typed Any.
 */
data class Transaction(
    val creationTime: String,
    val transType: String,
    val amount: Double?,
    val accountIdentifier: String,
    val toAccountIdentifier: String?,
    val status: String,
    val cif: String,
    val displayName: String,
    val displayNameAr: String,
    val responseMessage: String,
    val appResponseCode: String,
    val transactionNumber: String?,
    val externalTransactionNumber: String,
    val externalRequestId: String,
    val toAccountOwnerNameEn: String?,
    val toAccountOwnerNameAr: String?,
    val transferNote: String?,
    val comments: String?,
    val paymentResponse: Map<String, Any>?,
    val incomingPaymentAttributes: Map<String, Any>?,
    val debit: Boolean,
)
