package io.talbevo.sdk;

import android.content.Intent;

public final class DlIntentFactory {
    public static Intent createDlIntent(String applicationId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intent intent = new Intent();
        intent.setPackage(applicationId);
        // Setting the package restricts the intent to that app. The action is the package plus a
        // suffix, so "app.id" gives "app.id.io.talbevo.sdk.reader.nld.dl".
        intent.setAction(applicationId.concat(".io.talbevo.sdk.reader.nld.dl"));
        return intent;
    }
}
