/*
 * Exposes the bank-location lookup as a network-only call, with no local storage.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

class LocatorRepository(
        private val apiHelper: ApiHelper){

    /**
     * Headers come from addHeaders inside the lambda, so they are built only when the helper runs
     * it.
     */
    fun getBankLocations(data: JsonObject) =
        performNetworkCallOperation( networkCall = { apiHelper.getBankLocations(data, HeaderParameters.addHeaders()) })
}
