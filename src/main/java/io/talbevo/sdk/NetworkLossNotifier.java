/*
 * Network callback that shows a long toast with the network-unavailable string, both when a
 * tracked network is lost and when a request finds no network.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLossNotifier extends ConnectivityManager.NetworkCallback {
    public final Context context;

    public NetworkLossNotifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        String message = this.context.getString(R.string.uq_error_network_unavailable);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(message)");
        Toast toast = Toast.makeText(this.context, message, Toast.LENGTH_LONG);
        // Custom gravity has no effect on text toasts from Android 11 onward, so it is set only on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        toast.show();
    }

    @Override
    public final void onUnavailable() {
        String message = this.context.getString(R.string.uq_error_network_unavailable);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(message)");
        Toast toast = Toast.makeText(this.context, message, Toast.LENGTH_LONG);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        toast.show();
    }
}
