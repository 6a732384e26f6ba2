package io.talbevo.sdk.core.analytics

/**
 * The flow a [Trace] belongs to.
 */
enum class TraceCategory {
    SDK,
    ENROLLMENT,
    LOOKUP,
    FACE_SESSION,
    ACCOUNT_RECOVERY
}
