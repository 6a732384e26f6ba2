package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.Tracer
import kotlinx.coroutines.runBlocking

/**
 * Hands the SDK's traces to its [dispatcher], whose worker passes them on to a [Tracer]. One sender
 * is shared: TalbevoSDK.init installs it, and [getInstance] makes one with the default sink when
 * nothing has.
 */
class TraceSender(traceDispatcher: TraceDispatcher? = null) {

    var dispatcher: TraceDispatcher? = traceDispatcher

    /**
     * The bearer token the default sink sends the traces with.
     */
    var token: String? = null

    fun send(trace: Trace) {
        if (dispatcher != null) {
            TraceDispatcher.traceQueue.add(trace)
        }
    }

    /**
     * The default sink: posts each trace to the SDK's analytics endpoint, first resending those
     * that failed before.
     */
    object DefaultTraceSinkMode : Tracer {
        override fun trace(trace: Trace) {
            runBlocking {
                repeat(DispatchService.queue.size) {
                    DispatchService.queue.poll()?.let { sendToApi(it) }
                }
                sendToApi(trace)
            }
        }
    }

    companion object {
        @JvmField
        var instance: TraceSender? = null

        var tracingExecutor: TraceSender?
            get() = instance
            set(value) {
                instance = value
            }

        @JvmStatic
        fun getInstance(): TraceSender {
            return instance ?: TraceSender(TraceDispatcher(DispatchService(DefaultTraceSinkMode))).also { instance = it }
        }

        @JvmStatic
        fun setInstanceToken(token: String) {
            getInstance().token = token
        }
    }
}
