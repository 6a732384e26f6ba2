package io.talbevo.sdk.background.check

import io.talbevo.sdk.BackgroundCheckRemoteDataSource
import io.talbevo.sdk.BackgroundCheckRepository
import io.talbevo.sdk.BackgroundCheckViewModelFactory
import io.talbevo.sdk.core.TalbevoSDK

/**
 * Each call builds a new repository and factory. TalbevoSDK.appContainer must already be set up when
 * the ViewModel is first requested.
 */
object SdkServiceFactory : () -> BackgroundCheckViewModelFactory {
    override fun invoke(): BackgroundCheckViewModelFactory {
        val backgroundCheckRepository =
            BackgroundCheckRepository(
                BackgroundCheckRemoteDataSource(TalbevoSDK.appContainer.networkRequestManager)
            )
        return BackgroundCheckViewModelFactory(backgroundCheckRepository)
    }
}
