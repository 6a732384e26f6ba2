package io.talbevo.sdk.core

/**
 * The step of a session that a [SessionStatus] reports on.
 */
enum class SessionTask {
    SCAN,
    LOOKUP,
    READING,
    FACE,
    BACKGROUND_CHECK
}
