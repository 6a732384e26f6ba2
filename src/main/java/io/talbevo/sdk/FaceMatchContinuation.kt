/*
 * Awaits validateFace through the view model's API as a suspend call, then posts its String?
 * result to matchResult, or posts any other exception as an ERROR status to validateResult.
 */
package io.talbevo.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FaceMatchContinuation(
    private val viewModel: FaceRecognitionViewModel,
    private val token: String,
    private val attempt: Int,
    private val request: FaceValidateRequest
) {

    suspend fun execute() {
        try {
            viewModel.matchResult.postValue(
                suspendCoroutineUninterceptedOrReturn<String?> { viewModel.postFaceMatch.api.validateFace(token, attempt, request, it) })
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being posted as an ERROR
            // status.
            throw e
        } catch (e: Exception) {
            viewModel.validateResult.postValue(StepStatus(LoadingState.ERROR, e))
        }
    }
}
