/*
 * Immutable result holding two float scores, physical and printed, plus a non-null execution log
 * text. equals compares the scores with Float.compare and the log with Intrinsics.areEqual.
 * hashCode combines physical, printed and log, in that order, with multiplier 31.
 */
package io.talbevo.sdk;

public final class IdPrintDetectionResult {
    public final float physicalScore;
    public final float printedScore;
    public final String executionLog;

    public IdPrintDetectionResult(float physicalScore, float printedScore, String executionLog) {
        // A null log is rejected, so hashCode can call executionLog.hashCode without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.physicalScore = physicalScore;
        this.printedScore = printedScore;
        this.executionLog = executionLog;
    }

    public String toString() {
        return "IdPrintDetectionModelExecutionResult(physicalScore=" + this.physicalScore + ", printedScore=" + this.printedScore + ", executionLog=" + this.executionLog + ')';
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IdPrintDetectionResult)) {
            return false;
        } else {
            IdPrintDetectionResult resultState = (IdPrintDetectionResult)o;
            if (Float.compare(this.physicalScore, resultState.physicalScore) != 0) {
                return false;
            } else if (Float.compare(this.printedScore, resultState.printedScore) != 0) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.executionLog, resultState.executionLog);
            }
        }
    }

    public int hashCode() {
        // Computed as (physical * 31 + printed) * 31 + log hash, where each float hash comes from
        // its bit pattern.
        return (this.executionLog.hashCode() + (Float.hashCode(this.printedScore) + (Float.hashCode(this.physicalScore) * 31)) * 31);
    }
}
