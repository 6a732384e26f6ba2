/*
 * Mutable data holder pairing an error field with a message field.
 */
package io.talbevo.sdk.core.network

data class ErrorResponse(
    var error: String = "",
    var message: String = ""
)
