/*
 * Wraps the add, delete and list beneficiary calls. Each is handed to performAddOperation as a
 * network lambda plus a lambda that writes to the local UserBeneficiaryDao.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performAddOperation

class AccountBeneficiariesRepository(
    private val apiHelper: ApiHelper,
    private val userBeneficiaryDataSource: UserBeneficiaryDao
) {
    /**
     * Headers are built inside the lambda, so each run gets a fresh set.
     */
    fun addBeneficiary(data: JsonObject) = performAddOperation(
        networkCall = {
            val headers = HeaderParameters.addHeaders()
            apiHelper.addBeneficiary(data, headers) },
        saveCallResult = { userBeneficiaryDataSource.insert(it) }
    )
    /**
     * The local delete ignores the response and reads the id from the request. A numeric 42 gives
     * "42", but a string "42" keeps its quotes and a missing key gives "null", and both of those
     * fail toInt with NumberFormatException.
     */
    fun deleteBeneficiary(data: JsonObject) = performAddOperation(
        networkCall = {
            val headers = HeaderParameters.addHeaders()
            apiHelper.deleteBeneficiary(data, headers) },
        // removes the local copy using the id sent in the request
        saveCallResult = { userBeneficiaryDataSource.deleteBeneficiary(data["beneficiaryId"].toString().toInt()) }
    )
    /**
     * The fetched result is passed to insertBeneficiaries.
     */
    fun getBeneficiaries(data: JsonObject) = performAddOperation(
        networkCall = {
            val headers = HeaderParameters.addHeaders()
            apiHelper.getAllBeneficiaries(data, headers) },
        saveCallResult = { userBeneficiaryDataSource.insertBeneficiaries(it) }
    )
}
