/*
 * Reads and writes the UserBeneficiary table: callers observe it as LiveData or take blocking
 * snapshots, filter by account type, and insert, delete or change the branch of rows.
 */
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
     * This LiveData re-runs the query and emits whenever UserBeneficiary changes.
     */
    @Query("SELECT * FROM UserBeneficiary")
    fun getAllBeneficiaries(): LiveData<List<UserBeneficiary>>

    /**
     * With REPLACE, a row that clashes with an existing key is replaced instead of making the
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<UserBeneficiary>)

    /**
     * This is blocking and not suspend, so Room rejects it on the main thread because the shown
     * builder never allows main-thread queries.
     */
    @Query("SELECT * FROM UserBeneficiary")
    fun getBeneficiaries(): List<UserBeneficiary>

    /**
     * The type must match accountType exactly; an unknown type gives an empty list.
     */
    @Query("SELECT * FROM UserBeneficiary WHERE accountType = :type ")
    fun getBeneficiariesByType(type: String): List<UserBeneficiary>

    @Query("DELETE FROM UserBeneficiary")
    suspend fun clearUserBeneficiary()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: UserBeneficiary)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBeneficiaries(data: List<UserBeneficiary>)

    /**
     * An id with no matching row deletes nothing and raises no error.
     */
    @Query("DELETE FROM UserBeneficiary WHERE id = :id")
    fun deleteBeneficiary(id: Int)

    /**
     * Updates every row with that accountId, not just one beneficiary.
     */
    @Query("UPDATE UserBeneficiary SET accountBranch = :accountBranch  WHERE accountId = :accountId")
    fun updateBeneficiaryBranch(accountId : String,accountBranch : String)

}
