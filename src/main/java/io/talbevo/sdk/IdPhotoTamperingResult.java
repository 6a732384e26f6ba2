/*
 * Pairs a float confidence score with an execution log text, with equality and hashing based on
 * both fields.
 */
package io.talbevo.sdk;


public final class IdPhotoTamperingResult {
    public final float confidence;
    public final String executionLog;

    public IdPhotoTamperingResult(float confidence, String executionLog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.confidence = confidence;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        return new StringBuilder("IdPhotoTamperingDetectionModelExecutionResult(confidence=").append(this.confidence)
                .append(", executionLog=").append(this.executionLog).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdPhotoTamperingResult)) {
            return false;
        }
        // Float.compare is used instead of ==, so two NaN confidences count as equal while 0.0 and
        // -0.0 do not, which matches Float.hashCode.
        if (Float.compare(this.confidence, ((IdPhotoTamperingResult) obj).confidence) != 0) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.executionLog, ((IdPhotoTamperingResult) obj).executionLog);
    }

    @Override
    public final int hashCode() {
        // This is equivalent to 31 * Float.hashCode(confidence) + executionLog.hashCode().
        return this.executionLog.hashCode() + (Float.hashCode(this.confidence) * 31);
    }
}
