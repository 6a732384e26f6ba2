/*
 * Immutable face detection result: a score, a face rectangle that may be null and a non-null
 * execution log, with equals and hashCode based on all three values.
 */
package io.talbevo.sdk;


import org.opencv.core.Rect;
import kotlin.jvm.internal.Intrinsics;

public final class FaceDetectionResult {
    public final Rect faceRect;
    public final String executionLog;
    public final float score;

    public FaceDetectionResult(float score, Rect faceRect, String executionLog) {
        Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.score = score;
        this.faceRect = faceRect;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FaceDetectionModelExecutionResult(score=").append(this.score).append(", faceRect=").append(this.faceRect).append(", executionLog=").append(this.executionLog).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceDetectionResult)) {
            return false;
        }
        FaceDetectionResult faceDetectionResult = (FaceDetectionResult) obj;
        // Float.compare treats two NaN scores as equal but 0.0 and -0.0 as unequal, which matches
        // Float.hashCode below.
        return Float.compare(this.score, faceDetectionResult.score) == 0 && Intrinsics.areEqual(this.faceRect, faceDetectionResult.faceRect) && Intrinsics.areEqual(this.executionLog, faceDetectionResult.executionLog);
    }

    @Override
    public final int hashCode() {
        int hashCode = Float.hashCode(this.score) * 31;
        Rect rect = this.faceRect;
        // Combines as ((scoreHash * 31) + rectHash) * 31 + logHash, with a null rectangle
        // contributing 0, so equal results always hash alike.
        return ((hashCode + (rect == null ? 0 : rect.hashCode())) * 31) + this.executionLog.hashCode();
    }
}
