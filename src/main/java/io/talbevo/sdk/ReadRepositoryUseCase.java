/*
 * Stores a reader repository for a suspend use case, rejecting null and keeping it as a
 * DrivingLicenseApi.
 */
package io.talbevo.sdk;

public final class ReadRepositoryUseCase extends SuspendUseCase<kotlin.Unit, Object> {
    public final DrivingLicenseApi repository;

    public ReadRepositoryUseCase(GhaIdReader readerRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerRepository, "readerRepository");
        this.repository = readerRepository;
    }
}
