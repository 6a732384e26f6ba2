package io.talbevo.sdk;

/**
 * Holds a face repository and adds no other members.
 */
public final class FaceRequestHandler extends SuspendUseCase<String, Object> {
    public final FaceApi faceRepository;

    public FaceRequestHandler(FaceRepository faceRepository) {
        f7.j_2.e(faceRepository, "faceRepository");
        this.faceRepository = faceRepository;
    }
}
