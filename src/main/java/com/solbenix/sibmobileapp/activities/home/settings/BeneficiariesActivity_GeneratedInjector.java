/*
 * Contract the activity component fulfils so that Hilt_BeneficiariesActivity can inject the
 * activity.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

public interface BeneficiariesActivity_GeneratedInjector {

	public void injectBeneficiariesActivity(BeneficiariesActivity obj);

}
