package io.talbevo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SdkComponents {
    public final ErrorLogger errorLogger;
    public final SessionPreferences preferences;
    public final RequestHolder requestHolder;
    public final NetworkRequestManager storage;

    /**
     * Build order matters: NetworkRequestManager needs the preferences, and RequestHolder needs
     * the manager.
     */
    public SdkComponents(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("talbevo_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "applicationContext.getSh…ODE_PRIVATE\n            )");
        this.preferences = new SessionPreferences(sharedPreferences);
        this.storage = new NetworkRequestManager(context, this.preferences);
        this.requestHolder = new RequestHolder(this.storage);
        this.errorLogger = new ErrorLogger();
    }
}
