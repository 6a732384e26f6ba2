/*
 * Runs the repository's incomplete face-verify call as a suspend step and reports the outcome on
 * validateResult: DONE once the call completes, or ERROR with the exception if it fails.
 */
package io.talbevo.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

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
            // The repository receives the continuation directly and either returns at once or
            // suspends until it resumes that continuation.
            suspendCoroutineUninterceptedOrReturn<Unit> { viewModel.postFaceValidate.faceRepository.postIncompleteFaceVerify(
                token,
                useAlternate,
                queryString,
                forceValidate,
                request,
                it
            ) }
            viewModel.validateResult.postValue(StepStatus(LoadingState.DONE, null))
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than reported as an ERROR.
            throw e
        } catch (e: Exception) {
            viewModel.validateResult.postValue(StepStatus(LoadingState.ERROR, e))
        }
    }
}
