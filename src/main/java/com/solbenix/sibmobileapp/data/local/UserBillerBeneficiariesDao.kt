/*
 * Reads and writes the UserBillerBeneficiaries table in the same shape as the beneficiary DAO,
 * with observable and snapshot reads, type-filtered reads, REPLACE inserts, and delete or rename
 * by id.
 */
package com.solbenix.sibmobileapp.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries

@Dao
interface UserBillerBeneficiariesDao {

    @Query("SELECT * FROM UserBillerBeneficiaries")
    fun getAllBeneficiaries(): LiveData<List<UserBillerBeneficiaries>>

    @Query("DELETE FROM UserBillerBeneficiaries")
    suspend fun clearUserBillerBeneficiaries()

    /**
     * Both insert methods overwrite any row with the same key, so reinserting a fetched biller
     * discards a billerName changed locally.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBeneficiaries(data: List<UserBillerBeneficiaries>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBeneficiary(data: UserBillerBeneficiaries)

    /**
     * This filters on beneficiaryType, while the account beneficiary DAO filters on accountType.
     */
    @Query("SELECT * FROM UserBillerBeneficiaries WHERE beneficiaryType = :type ")
    fun getBeneficiariesByType(type: String): List<UserBillerBeneficiaries>

    @Query("SELECT * FROM UserBillerBeneficiaries")
    fun getBeneficiaries(): List<UserBillerBeneficiaries>


    @Query("DELETE FROM UserBillerBeneficiaries WHERE id = :id")
    fun deleteBeneficiary(id: Int)

    @Transaction
    @Query(
        "UPDATE UserBillerBeneficiaries SET billerName = :billerName " +
                "WHERE id = :id"
    )
    /**
     * The id parameter is matched against the id column.
     */
    fun updateBeneficiaryBillerName(id: Int, billerName: String)
}
