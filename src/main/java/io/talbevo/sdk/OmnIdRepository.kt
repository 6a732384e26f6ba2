package io.talbevo.sdk

/**
 * Sends the seven files read from an Omani ID card's chip (dg1, dg2, dg4, dg6, dg10, dg11, dg13,
 * in this order) to the SDK's server with the session's bearer token.
 */
interface OmnIdRepository {
    suspend fun read(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        dg4: MultipartFile,
        dg6: MultipartFile,
        dg10: MultipartFile,
        dg11: MultipartFile,
        dg13: MultipartFile
    )
}
