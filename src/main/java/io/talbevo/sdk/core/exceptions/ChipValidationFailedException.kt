/*
 * Exception carrying only a message string, passed straight to Exception.
 */
package io.talbevo.sdk.core.exceptions

class ChipValidationFailedException(message: String) : Exception(message)
