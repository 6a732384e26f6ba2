package com.solbenix.sibmobileapp.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room never generates id for this table, so callers must supply it, and two beneficiaries with
 * the same id collide.
 */
@Entity(tableName = "user_beneficiaries")
data class UserBeneficiary(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    var beneficiaryCif: String?,
    var aliasName: String?,
    var fullName: String?,
    var fullNameAr: String?,
    var accountType: String?,
    var accountId: String?,
    var accountIdDisplayValue: String?,
    var accountBranch: String?,
    var accountTypeNameEn: String?,
    var accountTypeNameAr: String?,
    var accountBranchNameAr: String?,
    var accountBranchNameEn: String?
)
