/*
 * Sends clicks on the change password screen to ChangePassword's back or submit handler, according
 * to a fixed action code.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

import android.view.View;

public final class ChangePasswordClickListener implements View.OnClickListener {
	public final int action;
	public final ChangePassword target;
	
	public ChangePasswordClickListener(ChangePassword changePassword, int action) {
		this.action = action;
		this.target = changePassword;
	}
	
	@Override
	public final void onClick(View view) {
		// Only 0 means back; any other code, for example 1 or 5, submits.
		switch (action) {
			case 0:
				ChangePassword.onBackClick(target, view);
				return;
			default:
				ChangePassword.onSubmitClick(target, view);
				return;
		}
	}
}
