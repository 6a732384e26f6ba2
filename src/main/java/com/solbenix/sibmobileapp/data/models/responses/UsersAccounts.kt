/*
 * Room table of the user's accounts with one row per accountNumber; that column is both the
 * primary key and a unique index, so two rows with the same number cannot coexist.
 */
package com.solbenix.sibmobileapp.data.models.responses

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "UsersAccounts", indices = [Index(value = ["accountNumber"], unique = true)])
data class UsersAccounts(
    @PrimaryKey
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
