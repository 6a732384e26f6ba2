/*
 * Hilt_OnboardingPhoneVerificationActivity.inject casts its activity component to this type to
 * fill the activity's fields.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

public interface OnboardingPhoneVerificationActivity_GeneratedInjector {
  void injectOnboardingPhoneVerificationActivity(OnboardingPhoneVerificationActivity onboardingPhoneVerificationActivity);
}
