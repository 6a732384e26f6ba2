package io.talbevo.sdk;

/**
 * Keeps the given reader as its repository; construction does nothing else.
 */
public final class ReadRepositoryUseCase extends SuspendUseCase<Q6.n_2, Object> {
    public final DrivingLicenseApi repository;

    public ReadRepositoryUseCase(GhaIdReader readerRepository) {
        f7.j_2.e(readerRepository, "readerRepository");
        this.repository = readerRepository;
    }
}
