package io.talbevo.sdk

/**
 * Sends the files read from a driving licence's chip to the SDK's server with the session's bearer
 * token; dg14 is null when the chip has none.
 */
interface DrivingLicenseRepository {
    suspend fun process(
        token: String,
        sod: MultipartFile,
        dg1: MultipartFile,
        dg5: MultipartFile,
        dg6: MultipartFile,
        dg12: MultipartFile,
        dg13: MultipartFile,
        dg14: MultipartFile?,
        com: MultipartFile
    )
}
