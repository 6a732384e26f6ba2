package io.talbevo.sdk;

public final class ScanUseCase extends UseCase<OcrOutput, Object> {

    public final ScannerService scanner;

    /**
     * The ScanApiClient is stored as a ScannerService, so the use case depends only on that
     * interface.
     */
    public ScanUseCase(ScanApiClient scannerRepository) {
        f7.j_2.e(scannerRepository, "scannerRepository");
        this.scanner = scannerRepository;
    }
}
