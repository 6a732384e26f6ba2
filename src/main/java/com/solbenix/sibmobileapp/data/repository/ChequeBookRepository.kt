/*
 * Exposes four cheque-book API calls, each passing the caller's JSON body and freshly requested
 * headers to one apiHelper method inside performNetworkCallOperation. Unlike the statement
 * repository, no saveCallResult step is supplied.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

class ChequeBookRepository(private val apiHelper: ApiHelper) {

    /**
     * HeaderParameters.addHeaders() is inside the lambda, so headers are built when
     * performNetworkCallOperation runs it, not when this method is called.
     */
    fun getChequeBookConfig(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getChequeBookConfig(data, HeaderParameters.addHeaders())
    }

    fun getChequeBookRequestStatusResponse(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getChequeBookRequestStatus(data, HeaderParameters.addHeaders())
    }

    fun getChequeCashingStatus(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getChequeCashingStatus(data, HeaderParameters.addHeaders())
    }

    fun getNewChequeBookRequestResponse(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getNewChequeBookRequestResponse(data, HeaderParameters.addHeaders())
    }

}
