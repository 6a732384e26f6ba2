/*
 * Posts the lookup form fields to the given endpoint, with the token and session id as headers. It
 * then publishes the outcome on the view model's LiveData.
 */
package io.talbevo.sdk

class LookupRequestCoroutine(private val viewModel: LookupFormViewModel, private val token: String, private val sessionId: String, private val endpoint: String, private val formFields: Map<String, String>) {
    suspend fun run() {
        try {
            val result = viewModel.repository.lookupRepository.networkRequestManager.makeRequest(
                path = endpoint,
                httpMethod = NetworkRequestManager.HttpMethod.POST,
                headers = mapOf("Authorization" to token, "UQ-Session-ID" to sessionId),
                body = formFields,
                responseType = String::class.java
            )
            // postValue is used because run may execute off the main thread, and the result is
            // posted before the DONE status.
            viewModel.resultData.postValue(result)
            viewModel.statusData.postValue(StepStatus(LoadingState.DONE, null))
        } catch (error: Exception){
            // Any failure, whether in the network call or in reading the reply, becomes ERROR
            // carrying the exception, and resultData is left unchanged.
            viewModel.statusData.postValue(StepStatus(LoadingState.ERROR,error))
        }
    }
}
