/*
 * Builds a ReadingSpecification through chained setters that write into one shared instance, which
 * build returns as is.
 */
package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.specifications.ReadingSpecification

class ReadingConfigurationBuilder {

    private val specification = ReadingSpecification()

    fun build(): ReadingSpecification {
        return specification
    }

    /**
     * Sets the force reading value for provided documents
     */
    fun forceReading(value: Boolean): ReadingConfigurationBuilder {
        specification.forceReading = value
        return this
    }

    /**
     * Setup timeout period for reading operation
     */
    fun forceReadingTimeout(timeout: Int): ReadingConfigurationBuilder {
        // Zero or negative timeouts are ignored, leaving timeoutInSeconds at its existing value;
        // forceReadingTimeout(0), for example, changes nothing.
        if (timeout > 0) {
            specification.timeoutInSeconds = timeout
        }
        return this
    }

    @Deprecated(
        message = "SDK config has no effect. Reading is now implicitly forced",
        replaceWith = ReplaceWith(""),
        level = DeprecationLevel.ERROR
    )
    /**
     * Kept so old calls fail with an error-level deprecation; it ignores value and changes no
     * field.
     */
    fun forceReadingIfSupported(value: Boolean): ReadingConfigurationBuilder {
        return this
    }


}
