/*
 * Declares the method that Hilt_SettingsFragment.inject calls, through a cast, to fill a
 * SettingsFragment's fields.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

public interface SettingsFragment_GeneratedInjector {
	void injectSettingsFragment(SettingsFragment unsafeCastToGeneratedComponent);
}
