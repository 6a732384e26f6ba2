/*
 * Builds multipart parts from the optional front and rear image files and hands them, with the
 * token, configuration, document type and age and expiry settings, to the view model's scanner as
 * a suspending call. On success it posts the OcrOutput and then a DONE status to the view model.
 * Any exception, including a file read failure, becomes an ERROR status carrying that exception
 * instead of being rethrown.
 */
package io.talbevo.sdk

import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class OcrOutputCoroutine(
    private val viewModel: ScanViewModel,
    private val token: String,
    private val configuration: String?,
    private val documentType: String,
    private val frontImage: File?,
    private val rearImage: File?,
    private val expiredDocumentAllowed: Boolean,
    private val minimumAge: Int,
) {

    suspend fun run() {
        try {
            val formData = mapOf("documentType" to documentType)

            var fileName: String
            var fileContent: ByteArray
            var fileMediaType: String
            val committedFiles: MutableList<MultipartFile?> = mutableListOf()

            val frontFile = if (frontImage != null) {
                // A blank name falls back to frontImage.jpg, and the rear side likewise uses
                // backImage.jpg.
                fileName = if (frontImage.name.isBlank()) {
                    "frontImage.jpg"
                } else {
                    frontImage.name
                }
                // Reads the whole file into memory, and an IO failure here ends in the ERROR
                // status below.
                fileContent = frontImage.readBytes()
                fileMediaType = viewModel.mimeType(frontImage)
                MultipartFile(
                    fieldName = "frontImage",
                    fileName = fileName,
                    contentType = fileMediaType,
                    file = fileContent
                )
            } else {
                null
            }

            val rearFile = if (rearImage != null) {
                fileName = if (rearImage.name.isBlank()) {
                    "backImage.jpg"
                } else {
                    rearImage.name
                }
                fileContent = rearImage.readBytes()
                fileMediaType = viewModel.mimeType(rearImage)
                MultipartFile(
                    fieldName = "backImage",
                    fileName = fileName,
                    contentType = fileMediaType,
                    file = fileContent
                )
            } else {
                null
            }

            committedFiles.add(frontFile)
            committedFiles.add(rearFile)

            // Missing sides are dropped, so a front-only scan sends one part and a scan with
            // neither sends none.
            val committedFilesList = committedFiles.filterNotNull()
            // scanDocument gets the raw continuation and either returns the OcrOutput directly or
            // returns COROUTINE_SUSPENDED and resumes it later.
            val ocrOutput = suspendCoroutineUninterceptedOrReturn<OcrOutput> {
                viewModel.scanUseCase.scanner.scanDocument(token, configuration, formData, committedFilesList, expiredDocumentAllowed, minimumAge, it)
            }

            // postValue works off the main thread, and the result is posted before the DONE
            // status.
            viewModel.result.postValue(ocrOutput)

            viewModel.stepStatus.postValue(StepStatus(LoadingState.DONE, null))
        } catch (e: Exception) {
            e.message ?: ""

            viewModel.stepStatus.postValue(
                StepStatus(
                    LoadingState.ERROR,
                    e
                )
            )
        }
    }
}
