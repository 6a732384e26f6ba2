/*
 * Immutable value holding a classifier's chosen index, its confidence and a log text, with
 * equality and hashing over all three fields.
 */
package io.talbevo.sdk;

public final class IdClassifierModelExecutionResult {
    public final int index;
    public final float confidence;
    public final String executionLog;

    /**
     * Rejects a null executionLog, which hashCode dereferences without a check.
     */
    public IdClassifierModelExecutionResult(int index, float confidence, String executionLog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.index = index;
        this.confidence = confidence;
        this.executionLog = executionLog;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IdClassifierModelExecutionResult(index=");
        sb.append(index);
        sb.append(", confidence=");
        sb.append(confidence);
        sb.append(", executionLog=");
        sb.append(executionLog);
        sb.append(')');

        return sb.toString();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IdClassifierModelExecutionResult)) {
            return false;
        } else {
            IdClassifierModelExecutionResult other = (IdClassifierModelExecutionResult) o;
            // confidence is compared with Float.compare, so two NaN confidences are equal and 0.0
            // differs from -0.0; executionLog is compared by content.
            if (this.index != other.index) {
                return false;
            } else if (Float.compare(this.confidence, other.confidence) != 0) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.executionLog, other.executionLog);
            }
        }
    }

    public int hashCode() {
        // Combines as (index * 31 + confidence hash) * 31 + log hash, matching the fields equals
        // compares.
        int result = Integer.hashCode(this.index);
        result = result * 31 + Float.hashCode(this.confidence);
        return result * 31 + this.executionLog.hashCode();
    }
}
