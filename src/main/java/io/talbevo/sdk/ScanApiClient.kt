package io.talbevo.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Uploads a scan to the SDK's server: multipart POST api/v2/scan with the form fields (documentType)
 * and the configuration the scanner measured, the image files (frontImage, backImage), and the
 * document's expiry and age rules as query parameters, which the server applies.
 */
class ScanApiClient(private val networkRequestManager: NetworkRequestManager) : ScannerService {

    override fun scanDocument(
        type: String,
        id: String?,
        params: Map<String, String>,
        files: List<MultipartFile>,
        flag: Boolean,
        count: Int,
        continuation: Continuation<in OcrOutput>,
    ): Any? = suspend { upload(type, id, params, files, flag, count) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun upload(
        authorization: String,
        configuration: String?,
        formData: Map<String, String>,
        files: List<MultipartFile>,
        expiredDocumentAllowed: Boolean,
        minimumAge: Int,
    ): OcrOutput {
        val fields = if (configuration != null) formData + ("configuration" to configuration) else formData
        val result = networkRequestManager.makeMultipartRequest(
            "api/v2/scan?expiredDocumentAllowed=$expiredDocumentAllowed&minimumAge=$minimumAge",
            mapOf("Authorization" to authorization),
            fields,
            files,
            OcrOutput::class.java
        )
        return checkNotNull(result) { "No scan result from api/v2/scan" }
    }
}
