/*
 * Fetches push notifications straight from the remote API, with no database step.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

class NotificationRepository(
        private val apiHelper: ApiHelper){

    /**
     * The JsonObject request body is passed through unchanged, alongside freshly built headers.
     */
    fun getPushNotifications(data: JsonObject) =
        performNetworkCallOperation( networkCall = { apiHelper.getPushNotifications(data, HeaderParameters.addHeaders()) })
}
