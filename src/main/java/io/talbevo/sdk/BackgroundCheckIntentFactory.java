/*
 * Builds an Intent for a background check aimed at the caller's own package: the application id is
 * both the target package and the prefix of the action. A null id is rejected before anything is
 * built.
 */
package io.talbevo.sdk;

import android.content.Intent;

public final class BackgroundCheckIntentFactory {
    public static Intent buildBackgroundCheckIntent(String applicationId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationId, "applicationId");

        final Intent intent = new Intent();
        intent.setPackage(applicationId);
        // For "com.example.app" the action is "com.example.app.io.talbevo.sdk.background.check",
        // scoped to that package.
        intent.setAction(applicationId + ".io.talbevo.sdk.background.check");

        return intent;
    }
}
