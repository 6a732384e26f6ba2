package io.talbevo.sdk

/**
 * Sends the eight files read from an Emirates ID card's chip to the SDK's server with the
 * session's bearer token.
 */
interface UaeIdRepository {
    suspend fun process(
        token: String,
        idnCN: MultipartFile,
        modifiableData: MultipartFile,
        nonModifiableData: MultipartFile,
        homeAddress: MultipartFile,
        workAddress: MultipartFile,
        photography: MultipartFile,
        rootCertificate: MultipartFile,
        signatureImage: MultipartFile
    )
}
