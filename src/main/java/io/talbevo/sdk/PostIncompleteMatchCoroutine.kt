package io.talbevo.sdk

/**
 * Any failure is turned into an ERROR StepStatus holding the exception instead of being thrown.
 */
suspend fun FaceRecognitionViewModel.postIncompleteMatch(token: String): Unit {
    try {
        incompleteMatchResult.i(
            postIncompleteFaceMatch(
                token = token,
            ),
        )
    } catch (e: Exception) {
        incompleteVerifyResult.i(StepStatus(StepState.ERROR, e))
    }
}
