package io.talbevo.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that keeps the request source as its DrivingLicenseRepository and adds nothing else.
 */
public final class DrivingLicenseReadUseCase extends SuspendUseCase<Unit, Object> {
    public final DrivingLicenseRepository readerRepository;

    public DrivingLicenseReadUseCase(DrivingLicenseRequestSource drivingLicenseRequestSource) {
        super();
        Intrinsics.checkNotNullParameter(drivingLicenseRequestSource, "readerRepository");
        this.readerRepository = drivingLicenseRequestSource;
    }
}
