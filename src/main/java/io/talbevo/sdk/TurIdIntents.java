/*
 * Builds an Intent bound to the given application package, whose action is that package id
 * followed by a fixed reader suffix.
 */
package io.talbevo.sdk;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class TurIdIntents {

    public static Intent create(String applicationId) {
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intent intent = new Intent();
        intent.setPackage(applicationId);
        intent.setAction(applicationId + ".io.talbevo.sdk.reader.tur.id");
        return intent;
    }
}
