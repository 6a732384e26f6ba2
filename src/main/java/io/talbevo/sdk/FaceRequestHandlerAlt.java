/*
 * Stores a non-null face API client in a SuspendUseCase with type arguments String and Object; it
 * declares nothing else.
 */
package io.talbevo.sdk;

public final class FaceRequestHandlerAlt extends SuspendUseCase<String, Object> {
    public final FaceApi faceRepository;

    public FaceRequestHandlerAlt(FaceApiClient faceRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faceRepository, "faceRepository");
        this.faceRepository = faceRepository;
    }
}
