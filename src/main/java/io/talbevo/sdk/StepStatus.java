/*
 * Value pairing a non-null LoadingState step with an optional error, compared by both fields.
 */
package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class StepStatus {
    public final Throwable error;
    public final LoadingState step;

    public StepStatus(LoadingState loadingState, Throwable th) {
        Intrinsics.checkNotNullParameter(loadingState, "step");
        this.step = loadingState;
        this.error = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepStatus)) {
            return false;
        }
        StepStatus status = (StepStatus) obj;
        // The step is compared by reference. The error is compared by equals, with nulls matching,
        // so unless its class overrides equals only the same error instance matches.
        return this.step == status.step && Intrinsics.areEqual(this.error, status.error);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.step.hashCode() * 31;
        Throwable th = this.error;
        // A null error adds 0, keeping the hash consistent with equals.
        return hashCode + (th == null ? 0 : th.hashCode());
    }

    @Override
    public final String toString() {
        return "Status(step=" + this.step + ", error=" + this.error + ')';
    }
}
