/*
 * Hilt_OnboardingPersonalInfoActivity.inject casts its component to this type to inject the
 * activity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

public interface OnboardingPersonalInfoActivity_GeneratedInjector {
  void injectOnboardingPersonalInfoActivity(OnboardingPersonalInfoActivity onboardingPersonalInfoActivity);
}
