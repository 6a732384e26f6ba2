/*
 * Logs outgoing requests locally and refuses to store a second one with the same service id,
 * amount and destination account. Callers learn from the Boolean result whether the request was
 * new or a repeat.
 */
package com.solbenix.sibmobileapp.data.repository

import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao
import com.solbenix.sibmobileapp.data.models.UserRequestLog

class UserRequestLogRepository(private val requestDao: UserRequestLogDao) {

    suspend fun addRequest(serviceId: String, amount: Double, toAccountIdentifier: String): Boolean {

        // resetData runs on the same DAO before the lookup, so the duplicate check sees whatever
        // state it leaves behind.
        SuperApplication.get().resetData(requestDao)

        val existingRequest = requestDao.getRequest(serviceId, amount, toAccountIdentifier)
        println("existingRequest::::$existingRequest")
        if (existingRequest == null) {
            // A new entry is stamped with the current time.
            val requestPrint = UserRequestLog(
                id = null,
                serviceId = serviceId,
                amount = amount,
                toAccountIdentifier = toAccountIdentifier,
                timestamp = System.currentTimeMillis()
            )
            println("requestPrint::::${requestPrint.serviceId}")
            requestDao.insertRequest(requestPrint)
            return true // Insertion successful
        } else {
            return false // Repeat request found, not inserted
        }
    }
}
