package com.solbenix.sibmobileapp.data.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next key; two beneficiaries with the same non-zero id collide.
 */
@Entity(tableName = "UserBeneficiary", indices = [Index(value = ["accountIdDisplayValue"], unique = true)])
data class UserBeneficiary(
    @PrimaryKey(autoGenerate = true)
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
