package com.solbenix.sibmobileapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solbenix.sibmobileapp.data.models.UserRequestLog

@Dao
interface UserRequestLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRequest(request: UserRequestLog)

    /**
     * Returns a match, or null if nothing matches. Amount is compared as an exact Double, so it
     * must equal the stored value.
     */
    @Query("SELECT * FROM user_request_log WHERE serviceId = :serviceId AND amount = :amount AND toAccountIdentifier = :toAccountIdentifier")
    suspend fun getRequest(serviceId: String, amount: Double, toAccountIdentifier: String): UserRequestLog?

    @Query("DELETE FROM user_request_log")
    suspend fun deleteAllRequests()

    @Query("DELETE FROM user_request_log")
    suspend fun clearUserRequestLog()


}
