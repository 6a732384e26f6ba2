package io.talbevo.sdk

/**
 * Posts the verify call for the given enrollment. Any failure becomes an ERROR StepStatus carrying
 * the exception rather than propagating.
 */
suspend fun FaceRecognitionViewModel.postIncompleteVerify(
    token: String,
    enrollmentIdentifier: String,
): Unit {
    try {
        matchResult.i(
            postIncompleteFaceVerify(
                token = token,
                enrollmentIdentifier = enrollmentIdentifier,
            ),
        )
    } catch (e: Exception) {
        incompleteVerifyResult.i(StepStatus(StepState.ERROR, e))
    }
}
