/*
 * Sends one analytics trace as a POST with the session header and the sender's token. Enum fields
 * are reduced to their names, and the timestamp becomes a string. If any step throws, the trace
 * goes back onto the dispatch queue rather than reaching the caller.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

suspend fun sendToApi(trace: Trace): Unit {
    try {
        // With no sender instance or no token, the Authorization header is sent as an empty
        // string.
        val token = (TraceSender.instance?.token).orEmpty()
        val timestamp = SimpleDateFormat(TIMESTAMP_FORMAT, Locale.ENGLISH).apply {
            calendar = GregorianCalendar()
        }.format(trace.timestamp)
        val event = EventAnalytics(
            trace.category.name,
            trace.event.name,
            trace.status.name,
            trace.page?.name,
            trace.statusCode?.name,
            trace.statusMessage,
            trace.documentType?.name,
            timestamp,
        )
        TalbevoSDK.appContainer.requestHolder.networkRequestManager.makeRequest(
            path = "api/v2/event/analytics",
            httpMethod = NetworkRequestManager.HttpMethod.POST,
            headers = mapOf(
                "Authorization" to token,
                "UQ-Session-ID" to trace.sessionId,
            ),
            body = event,
            responseType = Unit::class.java,
        )
    } catch (e: Exception) {
        // Keep the trace so it can be sent again later
        DispatchService.queue.add(trace)
    }
}

/**
 * SSS adds milliseconds, and XX writes the zone offset as +HHMM without a colon, or Z when the
 * offset is zero.
 */
private const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXX"
