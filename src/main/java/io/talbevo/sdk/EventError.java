/*
 * Holds an error message and a stack trace that Gson can serialize, with equality based on both
 * values. @SerializedName fixes the JSON keys, so renaming the Java fields leaves the wire format
 * unchanged.
 */
package io.talbevo.sdk;

import com.google.gson.annotations.SerializedName;

public final class EventError {
    @SerializedName("errorMessage")
    public final String errorMessage;
    @SerializedName("stackTrace")
    public final String stackTrace;

    public EventError(String errorMessage, String stackTrace) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stackTrace, "stackTrace");
        this.errorMessage = errorMessage;
        this.stackTrace = stackTrace;
    }

    @Override
    public final String toString() {
        return new StringBuilder("EventError(errorMessage=").append(this.errorMessage).append(", stackTrace=").append(this.stackTrace).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventError)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.errorMessage, ((EventError) obj).errorMessage)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.stackTrace, ((EventError) obj).stackTrace);
    }

    @Override
    public final int hashCode() {
        // This gives the same result as 31 * errorMessage.hashCode() + stackTrace.hashCode(). For
        // message "a" (97) and trace "b" (98), that is 3007 + 98 = 3105.
        return this.stackTrace.hashCode() + (this.errorMessage.hashCode() * 31);
    }
}
