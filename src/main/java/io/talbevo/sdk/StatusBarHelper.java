/*
 * Matches the status bar to the current night mode. It reads the night bits of the configuration's
 * uiMode, picks light or dark status bar icons and sets uq_status_bar_color as the bar colour.
 */
package io.talbevo.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    public static void applyStatusBarStyle(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        Resources resources = activity.getResources();
        Configuration configuration = resources == null ? null : resources.getConfiguration();
        // 48 masks the night-mode bits: 32 is night, 16 is not night and 0 is undefined. A null
        // Resources or Configuration gives null, and then nothing changes.
        Integer valueOf = configuration == null ? null : Integer.valueOf(configuration.uiMode & 48);
        if (valueOf != null && valueOf.intValue() == 32) {
            WindowInsetsControllerCompat h = ViewCompat.getWindowInsetsController(decorView);
            if (h != null) {
                // Night mode turns the light-status-bar appearance off so icons draw light.
                // Without an insets controller only the colour is set.
                h.setAppearanceLightStatusBars(false);
            }
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.uq_status_bar_color));
        } else if (valueOf != null && valueOf.intValue() == 16) {
            WindowInsetsControllerCompat h2 = ViewCompat.getWindowInsetsController(decorView);
            if (h2 != null) {
                // Not-night and undefined both ask for dark icons; the colour resource is the same
                // in all three branches.
                h2.setAppearanceLightStatusBars(true);
            }
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.uq_status_bar_color));
        } else if (valueOf != null && valueOf.intValue() == 0) {
            WindowInsetsControllerCompat h3 = ViewCompat.getWindowInsetsController(decorView);
            if (h3 != null) {
                h3.setAppearanceLightStatusBars(true);
            }
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.uq_status_bar_color));
        }
    }
}
