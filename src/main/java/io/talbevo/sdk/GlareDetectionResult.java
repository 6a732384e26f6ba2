/*
 * Holds the outcome of a glare check: a glare percentage for the region of interest, one for the
 * full image, a reject decision and a run log. Equality and hashing are based on all four values.
 */
package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class GlareDetectionResult {
    public final String executionLog;
    public final double percentageFull;
    public final double percentageROI;
    public final boolean reject;

    /**
     * The region value comes first and the full-image value second; both are double, so swapping
     * them still compiles.
     */
    public GlareDetectionResult(double percentageROI, double percentageFull, boolean reject, String executionLog) {
        this.percentageROI = percentageROI;
        this.percentageFull = percentageFull;
        this.reject = reject;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        return "GlareDetectionModelExecutionResult(percentageROI=" + this.percentageROI + ", percentageFull=" + this.percentageFull + ", reject=" + this.reject + ", executionLog=" + this.executionLog + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlareDetectionResult)) {
            return false;
        }
        GlareDetectionResult glareDetectionResult = (GlareDetectionResult) obj;
        // Double.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, unlike ==.
        if (Double.compare(this.percentageROI, glareDetectionResult.percentageROI) != 0) {
            return false;
        }
        if (Double.compare(this.percentageFull, glareDetectionResult.percentageFull) != 0) {
            return false;
        }
        if (this.reject != glareDetectionResult.reject) {
            return false;
        }
        return Intrinsics.areEqual(this.executionLog, glareDetectionResult.executionLog);
    }

    @Override
    public final int hashCode() {
        // Mixes the full-image value, the region value and reject (1 or 0) with multiplier 31,
        // then adds the log's hash, so the log must be non-null.
        return this.executionLog.hashCode() + (((((Double.hashCode(this.percentageFull) + (Double.hashCode(this.percentageROI) * 31)) * 31) + (this.reject ? 1 : 0))) * 31);
    }
}
