package io.talbevo.sdk

/**
 * The session's result once its steps are done: [requestSession] for a complete session,
 * [requestToken] for one that ended early.
 */
interface SessionService {
    suspend fun requestSession(value: String): String

    suspend fun requestToken(value: String): String
}
