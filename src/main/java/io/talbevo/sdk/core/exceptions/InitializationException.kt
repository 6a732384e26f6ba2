/*
 * Plain exception type whose only data is the given message.
 */
package io.talbevo.sdk.core.exceptions

class InitializationException(message: String) : Exception(message)
