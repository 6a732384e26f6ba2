package io.talbevo.sdk;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The face parts one run of the eyes-and-mouth model found, at most one mouth and one of each
 * eye, with the log of the run.
 */
public final class EyesMouthDetectionResult {
    public final List<FaceState> faceStates;
    public final String message;

    public EyesMouthDetectionResult(List<FaceState> faceStates, String message) {
        Intrinsics.checkNotNullParameter(faceStates, "faceStates");
        Intrinsics.checkNotNullParameter(message, "message");
        this.faceStates = faceStates;
        this.message = message;
    }

    @Override
    public final String toString() {
        return "EyesMouthDetectionResult(faceStates=" + this.faceStates + ", message=" + this.message + ')';
    }
}
