/*
 * Whether a traced step succeeded or failed.
 */
package io.talbevo.sdk.core.analytics

enum class TraceStatus {
    SUCCESS,
    FAILURE
}
