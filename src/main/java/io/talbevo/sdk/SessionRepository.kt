package io.talbevo.sdk

/**
 * Fetches the session's result from the server: api/v2/session for a complete session,
 * api/v2/session/token for one that ended early; both answer the signed result as text.
 */
class SessionRepository(private val networkRequestManager: NetworkRequestManager) : SessionService {

    override suspend fun requestSession(value: String): String = fetch("api/v2/session", value)

    override suspend fun requestToken(value: String): String = fetch("api/v2/session/token", value)

    private suspend fun fetch(path: String, authorization: String): String {
        val result = networkRequestManager.makeRequest(
            path,
            NetworkRequestManager.HttpMethod.GET,
            mapOf("Authorization" to authorization),
            null,
            String::class.java
        )
        return checkNotNull(result) { "No session result from $path" }
    }
}
