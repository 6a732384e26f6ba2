/*
 * Routes clicks on the beneficiaries screen to static handlers of BeneficiariesActivity. The
 * handler is picked by the action code fixed at construction, so one listener class serves several
 * buttons.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

import android.view.View;

public final class BeneficiariesClickListener implements View.OnClickListener {
	public final int action;
	public final BeneficiariesActivity activity;
	
	public BeneficiariesClickListener(BeneficiariesActivity beneficiariesActivity, int action) {
		this.action = action;
		this.activity = beneficiariesActivity;
	}
	
	@Override
	public final void onClick(View view) {
		// Codes 0, 1 and 2 go to delete confirm, delete cancel and back; any other value, such as
		// 3 or -1, runs the add handler.
		switch (action) {
			case 0:
				BeneficiariesActivity.onDeleteConfirmClick(activity, view);
				return;
			case 1:
				BeneficiariesActivity.onDeleteCancelClick(activity, view);
				return;
			case 2:
				BeneficiariesActivity.onBackButtonClick(activity, view);
				return;
			default:
				BeneficiariesActivity.onAddButtonClick(activity, view);
				return;
		}
	}
}
