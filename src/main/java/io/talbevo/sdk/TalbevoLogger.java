package io.talbevo.sdk;

import android.util.Log;

public final class TalbevoLogger {
    // Debug output is disabled; only the argument check remains.
    public static final void logDebug(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * Info messages are always written, under the tag -----TalbevoSDK.
     */
    public static void logInfo(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        Log.i("-----TalbevoSDK", message);
    }
}
