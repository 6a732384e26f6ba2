/*
 * Sends the registration requests to the remote API: an AppRegistration model, plus JsonObject
 * requests to complete registration and to resend the token. All three go through
 * performNetworkCallOperation, and none touches local storage.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.AppRegistration
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

class RegistrationRepository(
        private val apiHelper: ApiHelper){

    /**
     * Only this step takes the typed AppRegistration model rather than a raw JsonObject.
     */
    fun registerUser(data: AppRegistration) =
        performNetworkCallOperation( networkCall = { apiHelper.registration(data, HeaderParameters.addHeaders()) })

    fun completeRegistration(data: JsonObject) =
        performNetworkCallOperation( networkCall = { apiHelper.completeRegistration(data, HeaderParameters.addHeaders()) })

    fun resendRegistrationToken(data: JsonObject) =
        performNetworkCallOperation( networkCall = { apiHelper.resendRegistrationToken(data, HeaderParameters.addHeaders()) })
}
