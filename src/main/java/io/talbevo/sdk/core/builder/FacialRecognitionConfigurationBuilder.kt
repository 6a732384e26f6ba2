/*
 * Collects facial recognition options into a FacialRecognitionSpecification through chained
 * setters that each write one field and return the same builder. Match level setters throw on zero
 * or negative values, while setMaxAttempts quietly keeps the earlier value for anything outside 1
 * to 3. Two deprecated methods are marked at error level, so callers can no longer compile against
 * them, and build returns the shared specification instance.
 */
package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.domain.model.ObfuscationType
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

class FacialRecognitionConfigurationBuilder {

    private val specification = FacialRecognitionSpecification()

    /**
     * Applies minimum match level for face scan.
     */
    fun setScanMinimumMatchLevel(value: Int): FacialRecognitionConfigurationBuilder {
        // A value of 0 or below throws IllegalStateException before the field is touched, so the
        // specification keeps its previous level; 1 is the smallest accepted value.
        if (value <= 0) {
            throw IllegalStateException("Match level value must be grater than 0")
        }
        specification.scanMinimumMatchLevel = value
        return this
    }

    /**
     * Applies minimum match level for face read.
     */
    fun setReadMinimumMatchLevel(value: Int): FacialRecognitionConfigurationBuilder {
        if (value <= 0) {
            throw IllegalStateException("Match level value must be grater than 0")
        }
        specification.readMinimumMatchLevel = value
        return this
    }

    /**
     * Applies minimum match level for lookup database query.
     */
    fun setLookupMinimumMatchLevel(value: Int): FacialRecognitionConfigurationBuilder {
        if (value <= 0) {
            throw IllegalStateException("Match level value must be grater than 0")
        }
        specification.lookupMinimumMatchLevel = value
        return this
    }

    /**
     * Setup number of attempts user can try to read face from the document
     */
    fun setMaxAttempts(maxAttempts: Int): FacialRecognitionConfigurationBuilder {
        // Only 1, 2 or 3 are stored; for example 0 or 4 leave maxAttempts at whatever the
        // specification already held, and no error is raised.
        if (maxAttempts in 1..3) {
            specification.maxAttempts = maxAttempts
        }

        return this
    }

    fun allowClosedEyes(): FacialRecognitionConfigurationBuilder {
        specification.allowClosedEyes = true
        return this
    }

    /**
     * Enables face enrollment.
     */
    @Deprecated(
        message = "This SDK feature is deprecated. Use facial enrollment API to enroll face.",
        replaceWith = ReplaceWith(""),
        level = DeprecationLevel.ERROR
    )
    /**
     * Error-level deprecation stops new Kotlin calls from compiling, though the body would still
     * set enrollFace.
     */
    fun enrollFace(): FacialRecognitionConfigurationBuilder {
        specification.enrollFace = true
        return this
    }

    @Deprecated(
        message = "Configuration has no effect on iOS",
        replaceWith = ReplaceWith(""),
        level = DeprecationLevel.ERROR
    )
    fun disableHelpPage(): FacialRecognitionConfigurationBuilder {
        return this
    }

    fun enableOneToNVerification(): FacialRecognitionConfigurationBuilder {
        specification.enableOneToNVerification = true
        return this
    }

    /**
     * Enables obfuscation of the audit trail images with the given obfuscation type.
     */
    fun enableAuditTrailImageObfuscation(obfuscationType: ObfuscationType): FacialRecognitionConfigurationBuilder {
        specification.auditTrailImageObfuscationType = obfuscationType
        return this
    }


    fun build(): FacialRecognitionSpecification {
        return specification
    }
}
