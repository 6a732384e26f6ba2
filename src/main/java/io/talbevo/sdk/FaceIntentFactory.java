/*
 * Builds an Intent limited to the given application package, whose action is that id followed by
 * .io.talbevo.sdk.face, so app.demo gives app.demo.io.talbevo.sdk.face; a null id throws at
 * concat.
 */
package io.talbevo.sdk;

import android.content.Intent;

import androidx.annotation.NonNull;

public final class FaceIntentFactory {
    @NonNull
    public static Intent createFaceIntent(String applicationId) {
        Intent faceIntent = new Intent();
        faceIntent.setPackage(applicationId);
        faceIntent.setAction(applicationId.concat(".io.talbevo.sdk.face"));
        return faceIntent;
    }
}
