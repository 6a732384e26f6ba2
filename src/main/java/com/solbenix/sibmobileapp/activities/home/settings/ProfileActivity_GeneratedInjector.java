/*
 * Declares the Hilt component method that injects fields into a ProfileActivity.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

public interface ProfileActivity_GeneratedInjector {
	void injectProfileActivity(ProfileActivity target);
}
