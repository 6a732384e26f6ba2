package io.talbevo.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Any failure but cancellation is turned into an ERROR StepStatus holding the exception instead of
 * being thrown.
 */
suspend fun FaceRecognitionViewModel.postIncompleteMatch(token: String): Unit {
    try {
        incompleteMatchResult.postValue(
            suspendCoroutineUninterceptedOrReturn<String?> { postIncompleteFaceMatch.faceRepository.fetchResult(
                token,
                it
            ) },
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        validateResult.postValue(StepStatus(LoadingState.ERROR, e))
    }
}
