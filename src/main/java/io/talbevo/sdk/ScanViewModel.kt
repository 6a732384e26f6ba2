package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import java.net.URLConnection

/**
 * The scan's upload for OutputFragment: runOcr sends the captured sides and posts the server's
 * fields to result, and each step's state to stepStatus.
 */
class ScanViewModel(networkRequestManager: NetworkRequestManager) : ViewModel() {

    val scanUseCase = ScanUseCase(ScanApiClient(networkRequestManager))
    val stepStatus = MutableLiveData<StepStatus>()
    val result = MutableLiveData<OcrOutput>()

    suspend fun runOcr(
        token: String,
        configuration: String?,
        documentType: String,
        frontImage: File?,
        backImage: File?,
        expiredDocumentAllowed: Boolean,
        minimumAge: Int,
    ) {
        OcrOutputCoroutine(this, token, configuration, documentType, frontImage, backImage, expiredDocumentAllowed, minimumAge).run()
    }

    /**
     * The media type of an image file by its name; captures are JPEG files.
     */
    fun mimeType(file: File): String = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
}
