package com.solbenix.sibmobileapp.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solbenix.sibmobileapp.data.models.UserBeneficiary

@Dao
interface UserBeneficiaryDao {

    /**
     * This LiveData re-runs the query and emits whenever user_beneficiary changes.
     */
    @Query("SELECT * FROM user_beneficiary")
    fun getAllBeneficiaries(): LiveData<List<UserBeneficiary>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<UserBeneficiary>)

    /**
     * This is a blocking query, and Room rejects it on the main thread by default.
     */
    @Query("SELECT * FROM user_beneficiary")
    fun getBeneficiaries(): List<UserBeneficiary>

    @Query("Select * from user_beneficiary where typeOfBeneficiary = :type")
    fun getBeneficiariesByType(type: String): List<UserBeneficiary>

    @Query("DELETE FROM user_beneficiary")
    suspend fun clearUserBeneficiary()

    /**
     * REPLACE overwrites any existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: UserBeneficiary)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBeneficiaries(data: List<UserBeneficiary>)

    @Query("DELETE FROM user_beneficiary WHERE id = :id")
    fun deleteBeneficiary(id: Int)

    /**
     * Updates every row with that beneficiaryAccount, not just one beneficiary.
     */
    @Query("UPDATE user_beneficiary SET accountBranch = :accountBranch WHERE beneficiaryAccount = :accountId ")
    fun updateBeneficiaryBranch(accountId : String,accountBranch : String)

}
