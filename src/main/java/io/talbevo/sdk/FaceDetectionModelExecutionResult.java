/*
 * Immutable value pairing a list of face detections with a text log of the run that produced them.
 * Both are checked non-null on construction, and equality, hashing and printing are all derived
 * from the two fields together.
 */
package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FaceDetectionModelExecutionResult {
    public final List<FaceDetection> faceDetections;
    public final String executionLog;

    public FaceDetectionModelExecutionResult(List<FaceDetection> faceDetections, String executionLog) {
        Intrinsics.checkNotNullParameter(faceDetections, "faceDetections");
        Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.faceDetections = faceDetections;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        return "FaceDetectionModelExecutionResult(faceDetections=" + faceDetections + ", executionLog=" + executionLog + ')';
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as log hash plus 31 times list hash, so results that are
        // equal under equals hash alike.
        return executionLog.hashCode() + (faceDetections.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceDetectionModelExecutionResult)) {
            return false;
        }
        FaceDetectionModelExecutionResult other = (FaceDetectionModelExecutionResult) obj;
        // List equality is element by element, so two results match only when their detections
        // match in the same order.
        if (!Intrinsics.areEqual(faceDetections, other.faceDetections)) {
            return false;
        }
        if (!Intrinsics.areEqual(executionLog, other.executionLog)) {
            return false;
        }
        return true;
    }
}
