package io.talbevo.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Posts the verify call for the given enrollment. Any failure but cancellation becomes an ERROR
 * StepStatus carrying the exception rather than propagating.
 */
suspend fun FaceRecognitionViewModel.postIncompleteVerify(
    token: String,
    enrollmentIdentifier: String,
): Unit {
    try {
        incompleteVerifyResult.postValue(
            suspendCoroutineUninterceptedOrReturn<String?> { postIncompleteFaceVerify.faceRepository.compareFaces(
                token,
                enrollmentIdentifier,
                it
            ) },
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        validateResult.postValue(StepStatus(LoadingState.ERROR, e))
    }
}
