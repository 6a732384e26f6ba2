/*
 * Declares the call through which the component injects a ForgetPasswordActivity.
 */
package com.solbenix.sibmobileapp.activities;

public interface ForgetPasswordActivity_GeneratedInjector {
  void injectForgetPasswordActivity(ForgetPasswordActivity forgetPasswordActivity);
}
