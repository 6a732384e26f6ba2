/*
 * Declares the call Hilt_UploadSignActivity.inject makes on the cast component to inject an
 * UploadSignActivity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature;

public interface UploadSignActivity_GeneratedInjector {
  void injectUploadSignActivity(UploadSignActivity uploadSignActivity);
}
