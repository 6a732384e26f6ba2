package io.talbevo.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.K0_2;
import androidx.core.view.Y_2;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    /**
     * Sets the status bar from the night bits of uiMode. With no resources or configuration,
     * nothing is changed.
     */
    public static void applyStatusBarStyle(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        Resources resources = activity.getResources();
        Configuration configuration = resources == null ? null : resources.getConfiguration();
        // 48 is UI_MODE_NIGHT_MASK. 32 means night, 16 means not night and 0 means undefined.
        Integer valueOf = configuration == null ? null : Integer.valueOf(configuration.uiMode & 48);
        // Night mode passes false to a; not-night and undefined pass true. All three use the same
        // color resource.
        if (valueOf != null && valueOf.intValue() == 32) {
            K0_2 h = Y_2.h(decorView);
            if (h != null) {
                h.a(false);
            }
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.uq_status_bar_color));
        } else if (valueOf != null && valueOf.intValue() == 16) {
            K0_2 h2 = Y_2.h(decorView);
            if (h2 != null) {
                h2.a(true);
            }
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.uq_status_bar_color));
        } else if (valueOf != null && valueOf.intValue() == 0) {
            K0_2 h3 = Y_2.h(decorView);
            if (h3 != null) {
                h3.a(true);
            }
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.uq_status_bar_color));
        }
    }
}
