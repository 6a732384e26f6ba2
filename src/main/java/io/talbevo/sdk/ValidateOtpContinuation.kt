/*
 * Posts an OTP form to a caller-given endpoint and reports the outcome on LookupViewModel's
 * LiveData. The public validateOtp launches the private body on viewModelScope. That body posts
 * LOADING, then the response to resultData followed by DONE, or ERROR with the exception.
 */
package io.talbevo.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * LookupViewModel.validateOtp, the OTP step's request: runs the coroutine body below on the view
 * model's scope.
 */
fun LookupViewModel.validateOtp(isResend: Boolean, authToken: String, sessionId: String, endpoint: String, formData: Map<String, String>) {
    viewModelScope.launch { validateOtp(this@validateOtp, isResend, authToken, sessionId, endpoint, formData) }
}

// Coroutine body of LookupViewModel.validateOtp.
private suspend fun validateOtp(
    viewModel: LookupViewModel,
    isResend: Boolean,
    authToken: String,
    sessionId: String,
    endpoint: String,
    formData: Map<String, String>
) {
    // A resend reports its progress on loadingData and any other call on errorData; all three
    // states of one call go to the stream chosen here.
    val data = if (isResend) viewModel.loadingData else viewModel.errorData
    data.postValue(StepStatus(LoadingState.LOADING, null))

    try {
        val networkRequestManager = viewModel.repository.lookupRepository.networkRequestManager
        // The auth token is sent in Authorization exactly as passed, with the session id in
        // UQ-Session-ID.
        val headers = mapOf("Authorization" to authToken, "UQ-Session-ID" to sessionId)
        val response: String? = networkRequestManager.makeRequest(
            endpoint,
            NetworkRequestManager.HttpMethod.POST,
            headers,
            formData,
            String::class.java,
        )

        // The response, which may be null, is posted before DONE on the status stream.
        viewModel.resultData.postValue(response)
        data.postValue(StepStatus(LoadingState.DONE, null))
    } catch (e: Exception) {
        e.message
        data.postValue(StepStatus(LoadingState.ERROR, e))
    }
}
