/*
 * Keeps the given face API client, rejecting null, in a SuspendUseCase typed String to Object.
 */
package io.talbevo.sdk;

public final class FaceRequestHandler extends SuspendUseCase<String, Object> {
    public final FaceApi faceRepository;

    public FaceRequestHandler(FaceApiClient faceRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faceRepository, "faceRepository");
        this.faceRepository = faceRepository;
    }
}
