package io.talbevo.sdk.core.analytics

/**
 * The screen or step a [Trace] comes from.
 */
enum class TracePage {
    SCAN,
    LOOKUP,
    LOOKUP_OTP,
    READ,
    FACE,
    BACKGROUND_CHECK
}
