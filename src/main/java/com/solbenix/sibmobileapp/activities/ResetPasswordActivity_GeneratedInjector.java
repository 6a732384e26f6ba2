/*
 * Declares the call through which the component injects a ResetPasswordActivity.
 */
package com.solbenix.sibmobileapp.activities;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
