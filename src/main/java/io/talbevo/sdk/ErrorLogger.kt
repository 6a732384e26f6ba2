/*
 * Reports an error to the server. onResult builds an EventError from the message and stacktrace
 * and posts it to the error endpoint, with the token as the Authorization header. The request runs
 * in a new IO coroutine, so the caller is not blocked.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.TalbevoSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorLogger : FieldResultCallback {
    override fun onResult(token: String, stacktrace: String, message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val eventError = EventError(message, stacktrace)
            try {
                // Unit is the response type because nothing is read back from the reply, and any
                // exception is swallowed below.
                TalbevoSDK.appContainer.apiService.networkRequestManager.makeRequest(
                        path = "api/v2/event/error",
                        headers = mapOf((("Authorization" to token))),
                        body = eventError,
                        responseType = Unit::class.java,
                        httpMethod = NetworkRequestManager.HttpMethod.POST
                )
            } catch (exc: Exception) {
                // A failure while reporting an error is ignored.
            }
        }
    }
}
