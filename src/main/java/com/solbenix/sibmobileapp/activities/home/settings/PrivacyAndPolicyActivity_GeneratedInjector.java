/*
 * Declares the method the Hilt component implements to inject a PrivacyAndPolicyActivity's fields.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

public interface PrivacyAndPolicyActivity_GeneratedInjector {
	void injectPrivacyAndPolicyActivity(PrivacyAndPolicyActivity unsafeCastToGeneratedComponent);
}
