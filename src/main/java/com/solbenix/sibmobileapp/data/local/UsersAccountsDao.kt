/*
 * Stores the user's accounts for observation, snapshot reads and bulk upsert, with one read
 * limited to SDG-currency rows.
 */
package com.solbenix.sibmobileapp.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts

@Dao
interface UsersAccountsDao {
    @Query("SELECT * FROM UsersAccounts ")
    fun getAllAccounts(): LiveData<List<UsersAccounts>>

    /**
     * insertAll suspends while the snapshot reads below block, so callers must move those reads
     * off the main thread themselves.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(userAccounts: List<UsersAccounts>)

    @Query("SELECT * FROM UsersAccounts ")
    fun getUserAccounts(): List<UsersAccounts>

    /**
     * The currency is fixed in the query, so accounts in any other currency never appear here.
     */
    @Query("SELECT * FROM UsersAccounts WHERE currencyCode = 'SDG'")
    fun getSdgAccounts(): List<UsersAccounts>

    @Query("DELETE FROM UsersAccounts")
    suspend fun clearUsersAccounts()
}
