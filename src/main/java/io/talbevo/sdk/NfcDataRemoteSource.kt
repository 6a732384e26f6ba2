package io.talbevo.sdk

/**
 * Sends the five parts read from a Qatari ID card's chip (infoIndexPart, infoDataPart,
 * photoIndexPart, photoDataPart, signatureDataPart) to api/v2/read/qat/id, the path the other
 * country readers follow, with the session's bearer token.
 */
class NfcDataRemoteSource(private val networkRequestManager: NetworkRequestManager) {
    suspend fun postNfcData(token: String, vararg parts: MultipartFile) {
        networkRequestManager.makeMultipartRequest(
            "api/v2/read/qat/id", mapOf("Authorization" to token), null, parts.toList(), Unit::class.java
        )
    }
}

/** The Qatari reader's repository: it keeps the remote source that uploads the chip's parts. */
class NfcDataRepository(val remoteSource: NfcDataRemoteSource)
