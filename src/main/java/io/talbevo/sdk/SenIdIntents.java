/*
 * Builds an intent limited to the given package. Its action is the package id followed by the
 * Senegal ID reader suffix.
 */
package io.talbevo.sdk;

import android.content.Intent;

public final class SenIdIntents {
   public static Intent buildSenIdIntent(String applicationId) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationId, "applicationId");
      Intent intent = new Intent();
      intent.setPackage(applicationId);
      intent.setAction(applicationId + ".io.talbevo.sdk.reader.sen.id");
      return intent;
   }
}
