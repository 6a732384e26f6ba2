/*
 * Room row for a saved biller payee and its identifiers.
 */
package com.solbenix.sibmobileapp.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room never generates this key, so callers must set id.
 */
@Entity(tableName = "UserBillerBeneficiaries")
data class UserBillerBeneficiaries (
    @PrimaryKey(autoGenerate = false)
    var id: Int? = null,
    var aliasName: String?,
    var billerName: String?,
    var beneficiaryType : String?,
    var identifierNumber : String?,
    var additionalIdentifier : String?
)
