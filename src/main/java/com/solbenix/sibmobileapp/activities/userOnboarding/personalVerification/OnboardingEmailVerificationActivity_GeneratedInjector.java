/*
 * Hilt_OnboardingEmailVerificationActivity.inject casts its activity component to this type to
 * fill the activity's fields.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

public interface OnboardingEmailVerificationActivity_GeneratedInjector {
  void injectOnboardingEmailVerificationActivity(OnboardingEmailVerificationActivity onboardingEmailVerificationActivity);
}
