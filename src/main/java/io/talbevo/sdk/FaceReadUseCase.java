package io.talbevo.sdk;

public final class FaceReadUseCase extends UseCase<Q6.n_2, Object> {
    public final FaceApi faceRepository;

    /**
     * The repository is kept as a FaceApi, so FaceRepository must implement that interface.
     */
    public FaceReadUseCase(FaceRepository faceRepository) {
        f7.j_2.e(faceRepository, "faceRepository");
        this.faceRepository = faceRepository;
    }
}
