/*
 * Immutable value holder for a classifier outcome: an index, a confidence and an execution log.
 * equals, hashCode and toString are all built from these three fields.
 */
package io.talbevo.sdk;

public final class MrzClassifierResult {
    public final int index;

    public final float confidence;

    public final String executionLog;

    public MrzClassifierResult(int index, float confidence, String executionLog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.index = index;
        this.confidence = confidence;
        this.executionLog = executionLog;
    }

    public String toString() {
        return "MrzClassifierModelExecutionResult(index=" + this.index + ", confidence=" + this.confidence + ", executionLog=" + this.executionLog + ')';
    }

    public int hashCode() {
        // Combines the fields as (h(index) * 31 + h(confidence)) * 31 + h(log); for index 2,
        // confidence 0.0f and a log whose hash is h, this gives (2 * 31 + 0) * 31 + h = 1922 + h.
        return (((Integer.hashCode(this.index) * 31) + Float.hashCode(this.confidence)) * 31) + this.executionLog.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MrzClassifierResult)) {
            return false;
        }
        MrzClassifierResult that = (MrzClassifierResult)other;
        if (this.index != that.index) {
            return false;
        } else if (Float.compare(this.confidence, that.confidence) != 0) {
            return false;
        } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.executionLog, that.executionLog);
        }
    }
}
