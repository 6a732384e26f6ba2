package io.talbevo.sdk

/**
 * Sends the six files read from a Turkish ID card's chip (dg1, dg2, dg11, dg12, dg15, sod, in this
 * order) to api/v2/read/tur/id, the path the other country readers follow, with the session's
 * bearer token.
 */
class NfcReadRepository(private val networkRequestManager: NetworkRequestManager) {
    suspend fun process(token: String, vararg parts: MultipartFile) {
        networkRequestManager.makeMultipartRequest(
            "api/v2/read/tur/id", mapOf("Authorization" to token), null, parts.toList(), Unit::class.java
        )
    }
}
