/*
 * Sends a background-check status to the repository and reports the outcome on the view model's
 * liveData. requestBackgroundCheck is the public suspend entry point and passes its
 * enableMonitoring flag through as isSuccess.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

// Coroutine body of BackgroundCheckViewModel.putBackgroundCheckStatus.
private suspend fun putBackgroundCheckStatus(
    viewModel: BackgroundCheckViewModel,
    authToken: String,
    verificationType: BackgroundCheckType,
    isSuccess: Boolean
) {
    try {
        viewModel.backgroundCheckStatus.repository.putStatus(
            authToken = authToken,
            type = verificationType,
            isSuccess = isSuccess
        )
        // DONE is posted only after putStatus returns without throwing, and no LOADING state is
        // posted here, so observers see only DONE or ERROR with the exception.
        viewModel.liveData.postValue(StepStatus(LoadingState.DONE, null))
    } catch (e: Exception) {
        viewModel.liveData.postValue(StepStatus(LoadingState.ERROR, e))
    }
}

suspend fun BackgroundCheckViewModel.requestBackgroundCheck(
    authToken: String,
    verificationType: BackgroundCheckType,
    enableMonitoring: Boolean
) = putBackgroundCheckStatus(this, authToken, verificationType, enableMonitoring)
