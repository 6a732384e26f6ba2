/*
 * Declares the call Hilt_RegistrationActivity.inject makes on the cast component to inject a
 * RegistrationActivity.
 */
package com.solbenix.sibmobileapp.activities.registration;

public interface RegistrationActivity_GeneratedInjector {
  void injectRegistrationActivity(RegistrationActivity registrationActivity);
}
