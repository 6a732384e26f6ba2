package com.solbenix.sibmobileapp.data.models.responses

/**
 * Type, owner and currency fields may be absent; account number, identifier, branch names and IBAN
 * are required.
 */
data class UsersAccounts(
    val accountNumber: String,
    val fullAccountIdentifier: String,
    val accountType: String? = null,
    val accountTypeAr: String? = null,
    val accountOwnerName: String? = null,
    val accountOwnerNameAr: String? = null,
    val currencyCode: String? = null,
    val currencyCodeAr: String? = null,
    val accountBranch: String,
    val accountBranchAr: String,
    val accountBranchEn: String,
    val iban: String
    )
