/*
 * Exception carrying an error code and reason; errorMessage becomes its message.
 */
package io.talbevo.sdk.core.exceptions

class ApiException(val errorCode: Int, val errorMessage: String, val errorReason: String) : Exception(errorMessage)
