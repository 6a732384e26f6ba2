package io.talbevo.sdk.core.analytics

/**
 * Receives every [Trace] the SDK records; passed to TalbevoSDK.init to take the traces instead of
 * the SDK's own analytics endpoint.
 */
interface Tracer {
    fun trace(trace: Trace)
}
