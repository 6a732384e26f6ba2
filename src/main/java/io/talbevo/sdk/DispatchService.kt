package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.Tracer
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Passes the traces the TraceDispatcher's worker takes to the [tracer].
 */
class DispatchService(private val tracer: Tracer) {

    fun dispatch(trace: Trace) {
        tracer.trace(trace)
    }

    companion object {
        /**
         * Traces the default sink could not send; it sends them again with the next trace.
         */
        @JvmField
        val queue: Queue<Trace> = ConcurrentLinkedQueue()
    }
}
