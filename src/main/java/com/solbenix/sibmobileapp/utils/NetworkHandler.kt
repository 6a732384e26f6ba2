/*
 * Wraps a suspending Retrofit call into a Resource. A successful response with a body becomes a
 * success. Any other response has its JSON error body parsed into an ErrorResponse and returned as
 * an error. A 401 whose errorCode is in AppConstants.JWT_ERROR_CODES also opens
 * FailedResponseActivity. Thrown exceptions become a fixed default error.
 */
package com.solbenix.sibmobileapp.utils

import android.content.Intent
import android.util.Log
import com.google.gson.GsonBuilder
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.genericServices.FailedResponseActivity
import com.solbenix.sibmobileapp.data.models.responses.ErrorResponse
import retrofit2.Response
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

abstract class NetworkHandler {

    /**
     * This is the fallback returned from the catch block whenever no usable ErrorResponse can be
     * read from the server. It is built from constant codes and two fixed message strings.
     */
    private fun defaultErrorResponse(): ErrorResponse {
        return ErrorResponse("988", "408", null,
            "Something is wrong. Cannot get a valid response from our servers!",
            "شيء ما خطأ. لم يتم استقبال رد صحيح من مخدماتنا"
        )
    }

    /**
     * All error results of getResult pass through here, so each one is logged before it is
     * wrapped.
     */
    private fun <T> error(message: ErrorResponse): Resource<T> {
        Log.d("errorMessage::", message.toString())
        return Resource.error(message)
    }


    /**
     * Only rethrows cancellation: every other outcome, including exceptions from call, becomes a Resource. A
     * successful response with a null body falls through to the error path.
     */
    suspend fun <T> getResult(call: suspend () -> Response<T>): Resource<T> {

        try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return Resource.success(body)
                }
            }
            // This is reached for non-2xx responses and for 2xx responses with a null body. The
            // error body is read once into errorString, so the same text is both parsed here and
            // forwarded in the Intent.
            val gson = GsonBuilder().create()
            // A missing error body makes !! throw, and unparseable JSON makes Gson throw. The
            // catch below turns either case into the default error.
            val errorString = response.errorBody()!!.string()
            val errorBody = gson.fromJson(errorString, ErrorResponse::class.java)
            //intercept possible errors
            when (response.code()) {
                401 -> {
                    if (AppConstants.JWT_ERROR_CODES.contains(errorBody.errorCode)) {
                        // go to the target activity with errors
                        val i = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                        i.putExtra(AppConstants.ERROR_ENTITY, errorString)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Navigation is only a side effect, and the caller still receives the
                        // error Resource returned below.
                        SuperApplication.get().startActivity(i)
                    }
                }
                409 -> {
                    if (errorBody.errorCode == "7203") {
                    }
                }
            }
            return error(errorBody)

        } catch (e: Throwable) {
            // Cancellation is rethrown so that the calling coroutine stops, instead of carrying on
            // with an error result.
            if (e is CancellationException) throw e
            Log.d("ExceptionInResponse:::", e.toString())
            return if (e is SocketTimeoutException)
                error(defaultErrorResponse())
            else
                error(defaultErrorResponse())
        }
    }
}
