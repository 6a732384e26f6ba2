package io.talbevo.sdk

// Coroutine body of LookupOTPViewModel.validateOTP.
private suspend fun validateOtp(
    viewModel: LookupOTPViewModel,
    isResend: Boolean,
    authToken: String,
    sessionId: String,
    endpoint: String,
    formData: Map<String, String>
) {
    // A resend reports through loadingData and a first validation through errorData. The chosen
    // stream later gets DONE or ERROR.
    val data = if (isResend) viewModel.loadingData else viewModel.errorData
    data.postValue(StepStatus(LoadingState.LOADING, null))

    try {
        val networkRequestManager = viewModel.repository.lookupRepository.networkRequestManager
        val headers = mapOf("Authorization" to authToken, "UQ-Session-ID" to sessionId)
        val response: String = networkRequestManager.makeRequest(
            endpoint,
            NetworkRequestManager.HttpMethod.POST,
            headers,
            formData,
            String::class.java,
        )

        // The raw response string is posted before the DONE status.
        viewModel.resultData.postValue(response)
        data.postValue(StepStatus(LoadingState.DONE, null))
    } catch (e: Exception) {
        e.message
        // Any failure reaches observers inside the ERROR status and is not rethrown.
        data.postValue(StepStatus(LoadingState.ERROR, e))
    }
}
