package io.talbevo.sdk;

/**
 * Holds a face repository and adds no other members.
 */
public final class FaceRequestHandlerAlt extends SuspendUseCase<String, Object> {
    public final FaceApi faceRepository;

    public FaceRequestHandlerAlt(FaceRepository faceRepository) {
        f7.j_2.e(faceRepository, "faceRepository");
        this.faceRepository = faceRepository;
    }
}
