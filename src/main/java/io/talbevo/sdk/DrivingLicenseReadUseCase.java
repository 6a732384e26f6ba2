package io.talbevo.sdk;

/**
 * Use case that keeps the request source as its Processor and adds nothing else.
 */
public final class DrivingLicenseReadUseCase extends SuspendUseCase<Q6.n_2, Object> {
    public final Processor readerRepository;

    public DrivingLicenseReadUseCase(DrivingLicenseRequestSource drivingLicenseRequestSource) {
        super();
        f7.j_2.e(drivingLicenseRequestSource, "readerRepository");
        this.readerRepository = drivingLicenseRequestSource;
    }
}
