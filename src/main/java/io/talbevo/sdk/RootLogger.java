package io.talbevo.sdk;

import android.util.Log;

/**
 * Logs the root checks' notes under the SDK's tag.
 */
public final class RootLogger {
    private RootLogger() {
    }

    public static void warn(String message) {
        Log.w("-----TalbevoSDK", message);
    }
}
