package io.talbevo.sdk;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class IntentFactory {
    /**
     * Builds an intent limited to the given package. Its action is the package id plus a fixed
     * suffix: "com.app" gives "com.app.io.talbevo.sdk.reader.dza.id".
     */
    public static Intent createIntent(String applicationId) {
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intent intent = new Intent();
        intent.setPackage(applicationId);
        intent.setAction(applicationId + ".io.talbevo.sdk.reader.dza.id");
        return intent;
    }
}
