package com.solbenix.sibmobileapp.utils

import com.solbenix.sibmobileapp.data.models.responses.ErrorResponse

/*
A generic class that holds a value with its status.
@param <T> Holds response on success
*/

data class Resource<out T>(val status: Status?, val data: T?, val errorResponse: ErrorResponse?, val message: String?) {
    public enum class Status { SUCCESS, ERROR }

    companion object {
        /**
         * data may be null here, so status, not data, tells success from error.
         */
        fun <T> success(data: T?): Resource<T> =
            Resource(status = Status.SUCCESS, data = data, errorResponse = null, message = null)

        /**
         * Error results carry the ErrorResponse and never data; message stays null in both
         * factories.
         */
        fun <T> error(data: ErrorResponse): Resource<T> =
            Resource(status = Status.ERROR, data = null, errorResponse = data, message = null)
    }
}
