/*
 * Builds an Intent aimed at the given application package, whose action is that package id
 * followed by a fixed reader suffix; a null id throws.
 */
package io.talbevo.sdk;

import android.content.Intent;

public final class BhrIntentFactory {
    public static Intent createBhrIntent(String applicationId) {
        Intent intent;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        intent = new Intent();
        intent.setPackage(applicationId);
        intent.setAction(applicationId + ".io.talbevo.sdk.reader.bhr.id");
        return intent;
    }
}
