package io.talbevo.sdk

/**
 * Sends the files read from a Bahraini ID card's chip (dg1, dg2, dg3, dg5, dg6, dg8 and the second
 * application's app2DG1, app2DG2) to the SDK's server in one multipart request with the session's
 * bearer token.
 */
class ReaderRepository(private val networkRequestManager: NetworkRequestManager) {
    suspend fun read(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        dg3: MultipartFile,
        dg5: MultipartFile,
        dg6: MultipartFile,
        dg8: MultipartFile,
        app2DG1: MultipartFile,
        app2DG2: MultipartFile
    ) {
        networkRequestManager.makeMultipartRequest(
            "api/v2/read/bhr/id",
            mapOf("Authorization" to token),
            null,
            listOf(dg1, dg2, dg3, dg5, dg6, dg8, app2DG1, app2DG2),
            Unit::class.java
        )
    }
}
