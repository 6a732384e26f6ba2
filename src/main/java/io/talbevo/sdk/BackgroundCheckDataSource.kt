package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

/**
 * Requests the background check of the session's verified identity.
 */
interface BackgroundCheckDataSource {
    suspend fun fetchBackgroundCheck(
        authorization: String,
        backgroundCheckType: BackgroundCheckType,
        enableMonitoring: Boolean
    )
}
