/*
 * Holds the outcome of a face quality check as a quality rating and a text log of the run, with
 * equality and hashing based on both.
 */
package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class FaceQualityDetectionResult {
    public final ImageQuality faceQuality;
    public final String executionLog;

    public FaceQualityDetectionResult(ImageQuality faceQuality, String executionLog) {
        this.faceQuality = faceQuality;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        return "FaceQualityDetectionModelExecutionResult(faceQuality=" + this.faceQuality + ", executionLog=" + this.executionLog + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceQualityDetectionResult)) {
            return false;
        }
        FaceQualityDetectionResult faceQualityDetectionResult = (FaceQualityDetectionResult) obj;
        // The quality values are compared by identity, while the log uses a null-aware equality
        // check.
        if (this.faceQuality != faceQualityDetectionResult.faceQuality) {
            return false;
        }
        return Intrinsics.areEqual(this.executionLog, faceQualityDetectionResult.executionLog);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so hashing needs non-null values even though equals
        // accepts a null log.
        return this.executionLog.hashCode() + (this.faceQuality.hashCode() * 31);
    }
}
