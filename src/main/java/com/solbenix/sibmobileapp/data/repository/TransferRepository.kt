/*
 * Issues transfer-related API requests, forwarding the caller's JSON body and freshly built
 * headers to ApiHelper through performNetworkCallOperation, which takes no save step.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

class TransferRepository(private val apiHelper: ApiHelper) {

    fun callCardlesswithdrawal(data: JsonObject) = performNetworkCallOperation(
        networkCall = { apiHelper.cardlesswithdrawal(data, HeaderParameters.addHeaders())}
    )

    fun callTransfer(data: JsonObject) = performNetworkCallOperation(
        networkCall = { apiHelper.transfer(data, HeaderParameters.addHeaders())}
    )

    /**
     * Account lookup uses the same wrapper, so its result arrives in the same form as transfers.
     */
    fun getAccountInfo(data: JsonObject) = performNetworkCallOperation(
        networkCall = { apiHelper.getAccountInfo(data, HeaderParameters.addHeaders())}
    )
}
