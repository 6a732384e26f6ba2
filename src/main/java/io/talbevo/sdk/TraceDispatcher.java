/*
 * Sends traces from a shared queue to a DispatchService on one background thread. Rate-limited
 * traces are dropped when their status code was sent less than five seconds earlier. The executor,
 * queue and last-sent map are static, so every instance shares them, and each constructed instance
 * submits a worker loop.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.analytics.Trace;
import io.talbevo.sdk.core.analytics.TraceStatusCode;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

public final class TraceDispatcher {
    public static final ExecutorService executor;
    public static final ConcurrentHashMap<Object, Long> lastSentTimes = new ConcurrentHashMap<>();
    public static final LinkedBlockingQueue<Object> traceQueue = new LinkedBlockingQueue<>();
    public final DispatchService dispatchService;

    static {
        // With a single thread, traces are dispatched one at a time in queue order, and a worker
        // submitted by a later instance waits until the running loop ends.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(singleThreadExecutor, "newSingleThreadExecutor()");
        executor = singleThreadExecutor;
    }

    public TraceDispatcher(DispatchService dispatchService) {
        Intrinsics.checkNotNullParameter(dispatchService, "dispatchService");
        this.dispatchService = dispatchService;
        startWorker();
    }

    public static final void processQueue(TraceDispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(dispatcher, "this$0");
        try {
            while (true) {
                Trace trace = (Trace) traceQueue.take();
                if (trace.needsRateLimiting()) {
                    TraceStatusCode statusCode = trace.getStatusCode();
                    if (statusCode != null) {
                        Long lastSent = lastSentTimes.get(statusCode);
                        // A status code with no entry counts as last sent at 0, so it goes
                        // through. If it was sent at 10000 and is checked at 13000, the gap is
                        // 3000 and the trace is skipped; at 15000 it is sent.
                        long lastSentTime = lastSent != null ? lastSent.longValue() : 0L;
                        // skip traces whose status code was already sent within the last five seconds
                        if (System.currentTimeMillis() - lastSentTime < 5000L) {
                            continue;
                        }
                    }
                }
                dispatcher.dispatchService.dispatch(trace);
                TraceStatusCode statusCode = trace.getStatusCode();
                if (statusCode != null) {
                    // The trace's own timestamp is recorded, not the current time. This also
                    // happens for traces that skip rate limiting.
                    lastSentTimes.put(statusCode, trace.getTimestamp().getTime());
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the loop then ends and this worker stops taking traces.
            Thread.currentThread().interrupt();
        }
    }

    public final void startWorker() {
        executor.submit(() -> processQueue(this));
    }
}
