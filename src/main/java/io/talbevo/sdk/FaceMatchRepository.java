package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

/**
 * The face session's match (FaceMatchContinuation): holds the face API and adds no other members.
 */
public final class FaceMatchRepository extends SuspendUseCase<String, Object> {
    public final FaceApi api;

    public FaceMatchRepository(FaceApiClient faceRepository) {
        Intrinsics.checkNotNullParameter(faceRepository, "faceRepository");
        this.api = faceRepository;
    }
}
