/*
 * Exception with a single message argument and no extra fields.
 */
package io.talbevo.sdk.core.exceptions

class ReaderNotSupportedException(message: String) : Exception(message)
