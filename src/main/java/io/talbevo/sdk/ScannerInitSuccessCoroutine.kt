package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TraceStatus
import v8.v_2
import z8.m_2

/**
 * Notifies the listener of DONE with no error, then sends an SDK INIT SUCCESS trace.
 */
suspend fun ScannerInitSuccessCoroutine() {
    // Notify the listener and trace the init on the main dispatcher
    v_2.r(m_2.a) {
        ScannerExecutorHelper.listener?.onStatusChanged(
            ScannerExecutorHelper.ScannerStatus.DONE,
            null,
        )

        // The trace executor is created the first time it is needed and reused on later successes.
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
