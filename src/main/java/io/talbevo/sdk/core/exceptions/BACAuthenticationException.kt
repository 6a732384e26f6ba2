/*
 * Exception built from either a message string or a wrapped cause exception.
 */
package io.talbevo.sdk.core.exceptions

class BACAuthenticationException : Exception {
    constructor(message: String) : super(message)

    constructor(e: Exception) : super(e)
}
