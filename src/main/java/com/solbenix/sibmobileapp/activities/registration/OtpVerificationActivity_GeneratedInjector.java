/*
 * Declares the call Hilt_OtpVerificationActivity.inject makes on the cast component to inject an
 * OtpVerificationActivity.
 */
package com.solbenix.sibmobileapp.activities.registration;

public interface OtpVerificationActivity_GeneratedInjector {
  void injectOtpVerificationActivity(OtpVerificationActivity otpVerificationActivity);
}
