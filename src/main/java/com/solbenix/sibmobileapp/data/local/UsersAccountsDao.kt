package com.solbenix.sibmobileapp.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts

@Dao
interface UsersAccountsDao {
    @Query("SELECT * FROM user_accounts")
    fun getAllAccounts(): LiveData<List<UsersAccounts>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(userAccounts: List<UsersAccounts>)

    /**
     * Excludes the FINNFT, DPS and DPSF types. Rows whose typeOfAccount is null are excluded too,
     * because NOT IN yields null for them.
     */
    @Query("SELECT * FROM user_accounts where typeOfAccount NOT IN ('FINNFT','DPS','DPSF')")
    fun getUserAccounts(): List<UsersAccounts>

    @Query("SELECT * FROM user_accounts where typeOfAccount ='SDG'")
    fun getSdgAccounts(): List<UsersAccounts>

    @Query("DELETE FROM user_accounts")
    suspend fun clearUsersAccounts()
}
