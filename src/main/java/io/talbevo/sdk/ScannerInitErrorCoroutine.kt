package io.talbevo.sdk

import v8.v_2
import z8.m_2

/**
 * Only the listener is notified; unlike success, no trace is sent.
 */
suspend fun ScannerInitErrorCoroutine(exception: Exception) {
    // Notify the listener on the main dispatcher
    v_2.r(m_2.a) {
        ScannerExecutorHelper.listener?.onStatusChanged(
            ScannerExecutorHelper.ScannerStatus.ERROR,
            exception,
        )
    }
}
