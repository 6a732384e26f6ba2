package io.talbevo.sdk

class FaceMatchContinuation(
    private val viewModel: FaceRecognitionViewModel,
    private val token: String,
    private val attempt: Int,
    private val request: FaceValidateRequest
) {

    suspend fun execute() {
        try {
            viewModel.verifyResult.value =
                viewModel.postFaceMatch.api.postMatch(token, attempt, request)
        } catch (e: Exception) {
            viewModel.incompleteVerifyResult.value = RequestResult(RequestStatus.ERROR, e)
        }
    }
}
