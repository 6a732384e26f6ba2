package io.talbevo.sdk;

import androidx.fragment.app.K0_2;

public final class IdPhotoTamperingResult {
    /**
     * Held as a raw float, with no range enforced.
     */
    public final float confidence;
    public final String executionLog;

    public IdPhotoTamperingResult(float confidence, String executionLog) {
        f7.Intrinsics.e(executionLog, "executionLog");
        this.confidence = confidence;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        return K0_2.h(new StringBuilder("IdPhotoTamperingDetectionModelExecutionResult(confidence=").append(this.confidence)
                .append(", executionLog="), this.executionLog, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdPhotoTamperingResult)) {
            return false;
        }
        // Float.compare counts NaN equal to NaN and 0.0 unequal to -0.0, matching Float.hashCode,
        // so equal results hash alike.
        if (Float.compare(this.confidence, ((IdPhotoTamperingResult) obj).confidence) != 0) {
            return false;
        }
        return f7.Intrinsics.a(this.executionLog, ((IdPhotoTamperingResult) obj).executionLog);
    }

    @Override
    public final int hashCode() {
        return this.executionLog.hashCode() + (Float.hashCode(this.confidence) * 31);
    }
}
