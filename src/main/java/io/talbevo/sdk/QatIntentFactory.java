package io.talbevo.sdk;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class QatIntentFactory {
    /**
     * The intent can only reach the given package. Its action is the application id with
     * ".io.talbevo.sdk.reader.qat.id" appended.
     */
    public static Intent createQatIntent(String applicationId) {
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intent intent = new Intent();
        intent.setPackage(applicationId);
        intent.setAction(applicationId.concat(".io.talbevo.sdk.reader.qat.id"));
        return intent;
    }
}
