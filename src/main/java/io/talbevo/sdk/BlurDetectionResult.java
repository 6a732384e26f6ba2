/*
 * Immutable value holding low, medium and high percentages, a reject flag and an execution log
 * text. Equality, hashing and the printed form all use these five fields.
 */
package io.talbevo.sdk;


public final class BlurDetectionResult {
    public final String executionLog;
    public final double highPercentage;
    public final double lowPercentage;
    public final double mediumPercentage;
    public final boolean reject;

    public BlurDetectionResult(double lowPercentage, double mediumPercentage, double highPercentage, boolean reject, String executionLog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.lowPercentage = lowPercentage;
        this.mediumPercentage = mediumPercentage;
        this.highPercentage = highPercentage;
        this.reject = reject;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BlurDetectionModelExecutionResult(lowPercentage=");
        builder.append(this.lowPercentage);
        builder.append(", mediumPercentage=");
        builder.append(this.mediumPercentage);
        builder.append(", highPercentage=");
        builder.append(this.highPercentage);
        builder.append(", reject=");
        builder.append(this.reject);
        builder.append(", executionLog=");
        // The log is appended as is, so a multi-line log makes the whole string span several
        // lines.
        return builder.append(this.executionLog).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Combines the fields with a multiplier of 31 in the order low, medium, high, reject (1 or
        // 0), log. Two results with the same values therefore hash the same, matching equals.
        return this.executionLog.hashCode() + (((this.reject ? 1 : 0) + ((Double.hashCode(this.highPercentage) + ((Double.hashCode(this.mediumPercentage) + (Double.hashCode(this.lowPercentage) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BlurDetectionResult)) {
                return false;
            }
            BlurDetectionResult blurDetectionResult = (BlurDetectionResult) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, the same
            // way Double.hashCode does, so equals and hashCode stay consistent.
            return Double.compare(this.lowPercentage, blurDetectionResult.lowPercentage) == 0 && Double.compare(this.mediumPercentage, blurDetectionResult.mediumPercentage) == 0 && Double.compare(this.highPercentage, blurDetectionResult.highPercentage) == 0 && this.reject == blurDetectionResult.reject && kotlin.jvm.internal.Intrinsics.areEqual(this.executionLog, blurDetectionResult.executionLog);
        }
        return true;
    }
}
