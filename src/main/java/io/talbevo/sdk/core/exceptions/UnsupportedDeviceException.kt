/*
 * Message-only exception type that adds no fields or behaviour beyond Exception.
 */
package io.talbevo.sdk.core.exceptions

class UnsupportedDeviceException(message: String) : Exception(message)
