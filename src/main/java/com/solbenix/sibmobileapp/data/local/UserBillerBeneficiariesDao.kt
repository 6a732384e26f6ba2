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

    @Query("SELECT * FROM biller_beneficiaries")
    fun getAllBeneficiaries(): LiveData<List<UserBillerBeneficiaries>>

    @Query("DELETE FROM biller_beneficiaries")
    suspend fun clearUserBillerBeneficiaries()

    /**
     * REPLACE overwrites rows that share a primary key instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBeneficiaries(data: List<UserBillerBeneficiaries>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBeneficiary(data: UserBillerBeneficiaries)

    @Query("Select * from biller_beneficiaries where typeOfBeneficiary = :type")
    fun getBeneficiariesByType(type: String): List<UserBillerBeneficiaries>

    @Query("SELECT * FROM biller_beneficiaries")
    fun getBeneficiaries(): List<UserBillerBeneficiaries>


    @Query("DELETE FROM biller_beneficiaries WHERE id = :id")
    fun deleteBeneficiary(id: Int)

    @Transaction
    @Query(
        "UPDATE biller_beneficiaries SET billerName = :billerName " +
                "WHERE accountNo = :id "
    )
    /**
     * The id parameter is matched against accountNo, not the id column. Every row with that
     * accountNo gets the new billerName.
     */
    fun updateBeneficiaryBillerName(id: Int, billerName: String)
}
