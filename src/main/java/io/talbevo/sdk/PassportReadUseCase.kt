package io.talbevo.sdk

/**
 * The TUR reader's use case: holds its [NfcReadRepository], through which [execute] sends the
 * chip's files.
 */
class PassportReadUseCase(val repository: NfcReadRepository) : SuspendUseCase<Unit, Any>() {
    suspend fun execute(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        dg11: MultipartFile,
        dg12: MultipartFile,
        dg15: MultipartFile,
        sod: MultipartFile
    ) = repository.process(token, dg1, dg2, dg11, dg12, dg15, sod)
}
