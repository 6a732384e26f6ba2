/*
 * Builds an intent limited to the given package. Its action is the package id followed by the Oman
 * ID reader suffix.
 */
package io.talbevo.sdk;

import android.content.Intent;

public final class OmanIdIntents {
   public static Intent buildOmanIdIntent(String applicationId) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationId, "applicationId");
      Intent intent = new Intent();
      intent.setPackage(applicationId);
      intent.setAction(applicationId + ".io.talbevo.sdk.reader.oman.id");
      return intent;
   }
}
