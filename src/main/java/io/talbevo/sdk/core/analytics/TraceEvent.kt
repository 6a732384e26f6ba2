package io.talbevo.sdk.core.analytics

/**
 * What happened in a step, from the SDK's start to the end of a session.
 */
enum class TraceEvent {
    INIT,
    VIEW,
    START,
    IN_PROGRESS,
    COMPLETE,
    SKIP,
    FINISH
}
