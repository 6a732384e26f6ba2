/*
 * Builds the SDK's shared services from an application context: one SessionPreferences over a
 * private preference file, a NetworkRequestManager that uses it, a RequestHolder over that manager
 * and an ErrorLogger. The alias fields all point at these same instances, so state changed through
 * one name is seen through the others.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SdkComponents {
    public final ErrorLogger errorLogger;
    public final SessionPreferences preferences;
    public final RequestHolder requestHolder;
    public final NetworkRequestManager storage;
    // The callers reach the same three objects under several names.
    public final SessionPreferences sharedPreference, sharedPreferences, sessionPreferences;
    public final NetworkRequestManager networkService, networkRequestManager, networkManager, httpService, httpClient, apiClient, server, lookupRepository;
    public final RequestHolder apiService;
    public final ErrorLogger errorTracking, fieldResultCallback;

    public SdkComponents(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        // Mode 0 is MODE_PRIVATE. The preferences must exist before the manager, and the manager
        // before RequestHolder, so construction runs in this order.
        SharedPreferences sharedPreferences = context.getSharedPreferences("talbevo_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "applicationContext.getSh…ODE_PRIVATE\n            )");
        this.preferences = new SessionPreferences(sharedPreferences);
        this.storage = new NetworkRequestManager(context, this.preferences);
        this.requestHolder = new RequestHolder(this.storage);
        this.errorLogger = new ErrorLogger();
        // Chained assignments evaluate right to left, giving every alias the same reference.
        this.sharedPreference = this.sharedPreferences = this.sessionPreferences = this.preferences;
        this.networkService = this.networkRequestManager = this.networkManager = this.httpService = this.httpClient = this.apiClient = this.server = this.lookupRepository = this.storage;
        this.apiService = this.requestHolder;
        this.errorTracking = this.fieldResultCallback = this.errorLogger;
    }
}
