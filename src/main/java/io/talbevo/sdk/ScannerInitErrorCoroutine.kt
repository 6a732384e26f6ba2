/*
 * Passes a failed model load to the shared listener on the main dispatcher, as ERROR plus its
 * exception, and does nothing when no listener is set.
 */
package io.talbevo.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScannerInitErrorCoroutine(exception: Exception) {
    // Notify the listener on the main dispatcher
    withContext(Dispatchers.Main) {
        ScannerExecutorHelper.listener?.onError(
            ScannerExecutorHelper.ScannerStatus.ERROR,
            exception,
        )
    }
}
