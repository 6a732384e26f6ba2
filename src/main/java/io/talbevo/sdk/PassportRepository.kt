package io.talbevo.sdk

/**
 * Sends the six files read from a passport's chip (dg1, dg2, sod, dg11, dg12, dg14, in this order)
 * to the SDK's server with the session's bearer token.
 */
interface PassportRepository {
    suspend fun process(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        sod: MultipartFile,
        dg11: MultipartFile,
        dg12: MultipartFile,
        dg14: MultipartFile
    )
}
