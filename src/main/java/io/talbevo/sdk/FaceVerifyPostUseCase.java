/*
 * Keeps the FaceApiClient passed to its constructor, typed as a FaceApi, for this SuspendUseCase
 * parameterized with String and Object.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

public final class FaceVerifyPostUseCase extends SuspendUseCase<String, Object> {
    public final FaceApi faceRepository;

    public FaceVerifyPostUseCase(@NonNull FaceApiClient faceRepository) {
        this.faceRepository = faceRepository;
    }
}
