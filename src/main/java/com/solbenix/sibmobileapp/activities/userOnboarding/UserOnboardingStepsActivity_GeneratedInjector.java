/*
 * Declares the call Hilt_UserOnboardingStepsActivity.inject makes on the cast component to inject
 * a UserOnboardingStepsActivity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding;

public interface UserOnboardingStepsActivity_GeneratedInjector {
  void injectUserOnboardingStepsActivity(UserOnboardingStepsActivity userOnboardingStepsActivity);
}
