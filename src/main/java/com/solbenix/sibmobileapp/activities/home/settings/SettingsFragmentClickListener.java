/*
 * Turns each settings row or button click into a call on one of SettingsFragment's static
 * handlers. The handler is chosen by the action code given when the listener is created, so a
 * single class serves many views.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

import android.view.View;

public final class SettingsFragmentClickListener implements View.OnClickListener {
	public final int action;
	public final SettingsFragment fragment;
	
	public SettingsFragmentClickListener(SettingsFragment settingsFragment, int action) {
		this.action = action;
		this.fragment = settingsFragment;
	}
	
	@Override
	public final void onClick(View view) {
		// Codes 0 to 9 run theme, language, about, privacy, home tab, sign out, profile,
		// beneficiaries, biller beneficiaries and bank accounts in that order; any other code,
		// such as 10, opens the map.
		switch (action) {
			case 0:
				SettingsFragment.toggleThemeMode(fragment, view);
				return;
			case 1:
				SettingsFragment.toggleLanguage(fragment, view);
				return;
			case 2:
				SettingsFragment.openAboutUs(fragment, view);
				return;
			case 3:
				SettingsFragment.openPrivacyPolicy(fragment, view);
				return;
			case 4:
				SettingsFragment.goToHomeTab(fragment, view);
				return;
			case 5:
				SettingsFragment.signOut(fragment, view);
				return;
			case 6:
				SettingsFragment.openProfile(fragment, view);
				return;
			case 7:
				SettingsFragment.openBeneficiaries(fragment, view);
				return;
			case 8:
				SettingsFragment.openBillerBeneficiaries(fragment, view);
				return;
			case 9:
				SettingsFragment.openBankAccountManagement(fragment, view);
				return;
			default:
				SettingsFragment.openMap(fragment, view);
				return;
		}
	}
}
