package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

/**
 * Requests the background check of the session through its [dataSource] (PUT api/v2/bc/...).
 */
class BackgroundCheckRepository(private val dataSource: BackgroundCheckDataSource) {

    suspend fun requestBackgroundCheck(authToken: String, type: BackgroundCheckType, enableMonitoring: Boolean) =
        dataSource.fetchBackgroundCheck(authToken, type, enableMonitoring)
}
