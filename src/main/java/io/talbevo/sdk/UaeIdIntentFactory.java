/*
 * Builds an Intent limited to the given application package, with its action set to that id plus
 * .io.talbevo.sdk.reader.uae.id; a null id throws at concat.
 */
package io.talbevo.sdk;

import android.content.Intent;

import androidx.annotation.NonNull;

public final class UaeIdIntentFactory {
    @NonNull
    public static Intent createUaeIdIntent(String applicationId) {
        Intent intent = new Intent();
        intent.setPackage(applicationId);
        intent.setAction(applicationId.concat(".io.talbevo.sdk.reader.uae.id"));
        return intent;
    }
}
