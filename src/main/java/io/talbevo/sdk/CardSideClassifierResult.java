/*
 * Immutable value pairing a classifier score with a text log of the run, with equality, hashing
 * and a string form that all use both fields.
 */
package io.talbevo.sdk;


import kotlin.jvm.internal.Intrinsics;

public final class CardSideClassifierResult {

    public final float score;

    public final String executionLog;

    public CardSideClassifierResult(float score, String executionLog) {
        Intrinsics.checkNotNullParameter(executionLog, "executionLog");
        this.score = score;
        this.executionLog = executionLog;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CardSideClassifierModelExecutionResult(score=");
        sb.append(this.score);
        sb.append(", executionLog=");
        // The string form labels the value CardSideClassifierModelExecutionResult rather than with
        // this class's name.
        return sb.append(this.executionLog).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CardSideClassifierResult && Float.compare(this.score, ((CardSideClassifierResult) obj).score) == 0 && Intrinsics.areEqual(this.executionLog, ((CardSideClassifierResult) obj).executionLog);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the score hash plus the log hash, which matches equals: both
        // compare the score by its bits, so NaN equals NaN while 0.0f and -0.0f differ.
        return this.executionLog.hashCode() + (Float.hashCode(this.score) * 31);
    }
}
