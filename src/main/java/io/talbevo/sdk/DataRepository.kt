package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

/**
 * Writes the background check of the session's verified identity to the SDK's server: the check of
 * [type], with [isSuccess] sent as its enableMonitoring flag.
 */
interface DataRepository {
    suspend fun putStatus(authToken: String, type: BackgroundCheckType, isSuccess: Boolean)
}
