package io.talbevo.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Face verify post coroutine.
 */
internal class FaceVerifyPostCoroutine(
    private val viewModel: FaceRecognitionViewModel,
    private val token: String,
    private val verifyMode: Int,
    private val faceVerifyInput: FaceVerifyInput
) {
    
    /**
     * Only cancellation is rethrown. A success goes to verifyResult, and any other exception is
     * posted to validateResult as an ERROR step status.
     */
    suspend fun postVerify() {
        try {
            val result = suspendCoroutineUninterceptedOrReturn<String?> { viewModel.postFaceVerify.faceRepository.verifyFace(token, verifyMode, faceVerifyInput, it) }
            viewModel.verifyResult.postValue(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.validateResult.postValue(StepStatus(LoadingState.ERROR, e))
        }
    }
}
