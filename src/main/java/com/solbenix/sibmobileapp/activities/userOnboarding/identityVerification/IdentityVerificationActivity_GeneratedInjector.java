/*
 * Hilt_IdentityVerificationActivity.inject casts its component to this type to inject the
 * activity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification;

public interface IdentityVerificationActivity_GeneratedInjector {
  void injectIdentityVerificationActivity(IdentityVerificationActivity identityVerificationActivity);
}
