package io.talbevo.sdk;

public final class FaceReadUseCase extends SuspendUseCase<kotlin.Unit, Object> {
    public final FaceApi faceRepository;

    /**
     * The repository is kept as a FaceApi, which FaceApiClient implements.
     */
    public FaceReadUseCase(FaceApiClient faceRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faceRepository, "faceRepository");
        this.faceRepository = faceRepository;
    }
}
