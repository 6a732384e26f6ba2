package io.talbevo.sdk;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {
    /**
     * Shows the resource text as a long toast.
     */
    public static void showToastResource(Context context, int messageId) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(messageId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(message)");
        makeToast(context, string, Toast.LENGTH_LONG);
    }

    public static Toast makeToast(Context context, String message, int duration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast toast = Toast.makeText(context, message, duration);
        // From API 30, text toasts ignore setGravity, so the call is made only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        toast.show();
        return toast;
    }
}
