/*
 * Reports a successful model load on the main dispatcher: it calls the shared listener's onError
 * with DONE and a null error, then sends an SDK INIT SUCCESS trace.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TraceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScannerInitSuccessCoroutine() {
    // Notify the listener and trace the init on the main dispatcher
    withContext(Dispatchers.Main) {
        ScannerExecutorHelper.listener?.onError(
            ScannerExecutorHelper.ScannerStatus.DONE,
            null,
        )

        // The sender is created on first use and kept in TraceSender.tracingExecutor for later
        // calls. The !! below relies on this assignment.
        if (TraceSender.tracingExecutor == null) {
            val traceSender = TraceSender()
            traceSender.dispatcher =
                TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
            TraceSender.tracingExecutor = traceSender
        }

        TraceSender.tracingExecutor!!.send(
            Trace(
                "",
                TraceCategory.SDK,
                TraceEvent.INIT,
                TraceStatus.SUCCESS,
            ),
        )
    }
}
