package io.talbevo.sdk

/**
 * Face verify post coroutine.
 */
class FaceVerifyPostCoroutine(
    private val viewModel: FaceRecognitionViewModel,
    private val token: String,
    private val verifyMode: Int,
    private val faceVerifyInput: FaceVerifyInput
) {
    
    /**
     * Nothing is rethrown. A success goes to validateResult, and any exception is posted as an
     * ERROR step status.
     */
    suspend fun postVerify() {
        try {
            val result = viewModel.postFaceVerify.faceRepository.verifyFace(token, verifyMode, faceVerifyInput)
            viewModel.validateResult.postValue(result)
        } catch (e: Exception) {
            viewModel.incompleteVerifyResult.postValue(StepStatus(LoadingState.ERROR, e))
        }
    }
}
