/*
 * Collects background check options into one BackgroundCheckSpecification through chained calls,
 * each setting a single field and returning the same builder, and build hands that object back.
 */
package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification

class BackgroundCheckConfigurationBuilder(
) {

    private val specification = BackgroundCheckSpecification()

    /**
     * Returns the builder's own specification object rather than a new one, so calling build twice
     * gives the same instance and later setter calls still change it.
     */
    fun build(): BackgroundCheckSpecification {
        return specification
    }

    fun disableConsent(): BackgroundCheckConfigurationBuilder {
        specification.disableConsent = true
        return this
    }

    /**
     * Enables document monitoring.
     */
    fun enableMonitoring(): BackgroundCheckConfigurationBuilder {
        specification.monitoringEnabled = true
        return this
    }

    /**
     * Allows configuring of BackgroundCheckType
     */
    fun setBackgroundCheckType(type: BackgroundCheckType): BackgroundCheckConfigurationBuilder {
        specification.backgroundCheckType = type
        return this
    }

    /**
     * Set no view
     */
    fun skipView(): BackgroundCheckConfigurationBuilder {
        specification.skipView = true
        return this
    }
}
