/*
 * Contract the activity component fulfils so that Hilt_ChangePassword can inject the activity.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

public interface ChangePassword_GeneratedInjector {

	public void injectChangePassword(ChangePassword obj);

}
