/*
 * Hilt_UserSelfVerificationActivity.inject casts the activity component to this type and calls it
 * once.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification;

public interface UserSelfVerificationActivity_GeneratedInjector {
  void injectUserSelfVerificationActivity(UserSelfVerificationActivity userSelfVerificationActivity);
}
