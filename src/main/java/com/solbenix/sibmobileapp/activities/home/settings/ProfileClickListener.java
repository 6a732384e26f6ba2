/*
 * Forwards clicks on the profile screen to ProfileActivity's static handlers, selected by an
 * action code stored at construction.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
	public final int action;
	public final ProfileActivity activity;
	
	public ProfileClickListener(ProfileActivity profileActivity, int action) {
		this.action = action;
		this.activity = profileActivity;
	}
	
	@Override
	public final void onClick(View view) {
		// 0 is back, 1 change password and 2 edit email; any other code, for example 3, runs the
		// update email handler.
		switch (action) {
			case 0:
				ProfileActivity.onBackClick(activity, view);
				return;
			case 1:
				ProfileActivity.onChangePasswordClick(activity, view);
				return;
			case 2:
				ProfileActivity.onEditEmailClick(activity, view);
				return;
			default:
				ProfileActivity.onUpdateEmailClick(activity, view);
				return;
		}
	}
}
