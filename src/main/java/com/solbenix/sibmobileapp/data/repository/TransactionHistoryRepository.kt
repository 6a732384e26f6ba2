/*
 * Fetches transaction history through ApiHelper, passing the caller's JSON body to
 * performAddOperation with an empty save step, so nothing is stored here.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performAddOperation

class TransactionHistoryRepository(private val apiHelper: ApiHelper) {


    /**
     * Headers are built inside the lambda, so each run gets fresh ones.
     */
    fun getAllHistoryInOut(data: JsonObject) = performAddOperation(
        networkCall = { apiHelper.getAllHistoryInOut(data, HeaderParameters.addHeaders()) },
        saveCallResult = {}
    )

    fun getHistory(data: JsonObject) = performAddOperation(
        networkCall = { apiHelper.getAllHistory(data, HeaderParameters.addHeaders()) },
        saveCallResult = {}
    )
}
