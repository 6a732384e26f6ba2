package io.talbevo.sdk

class FaceValidateContinuation(
    private val viewModel: FaceRecognitionViewModel,
    private val token: String,
    private val useAlternate: Boolean,
    private val queryString: String,
    private val forceValidate: Boolean,
    private val request: FaceValidateRequest
) {

    suspend fun execute() {
        try {
            viewModel.postFaceValidate.faceRepository.validate(
                token,
                useAlternate,
                queryString,
                forceValidate,
                request
            )
            viewModel.incompleteVerifyResult.value = RequestResult(RequestStatus.DONE, null)
        } catch (e: Exception) {
            viewModel.incompleteVerifyResult.value = RequestResult(RequestStatus.ERROR, e)
        }
    }
}
