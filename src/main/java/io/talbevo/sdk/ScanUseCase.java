/*
 * Holds the given ScanApiClient, checked for null, as its ScannerService.
 */
package io.talbevo.sdk;

public final class ScanUseCase {

    public final ScannerService scanner;

    public ScanUseCase(ScanApiClient scannerRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scannerRepository, "scannerRepository");
        this.scanner = scannerRepository;
    }
}
