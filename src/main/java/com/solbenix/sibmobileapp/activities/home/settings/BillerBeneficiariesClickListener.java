/*
 * Dispatches clicks on the biller beneficiaries screen to static handlers of
 * BillerBeneficiariesActivity, chosen by an action code set once in the constructor.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

import android.view.View;

public final class BillerBeneficiariesClickListener implements View.OnClickListener {
	public final int action;
	public final BillerBeneficiariesActivity activity;
	
	public BillerBeneficiariesClickListener(BillerBeneficiariesActivity billerBeneficiariesActivity, int action) {
		this.action = action;
		this.activity = billerBeneficiariesActivity;
	}
	
	@Override
	public final void onClick(View view) {
		// Codes 0 to 3 cover edit save, delete confirm, delete cancel and toolbar navigation;
		// every other code, such as 4 or 7, falls through to the add handler.
		switch (action) {
			case 0:
				BillerBeneficiariesActivity.onEditSaveClick(activity, view);
				return;
			case 1:
				BillerBeneficiariesActivity.onDeleteConfirmClick(activity, view);
				return;
			case 2:
				BillerBeneficiariesActivity.onDeleteCancelClick(activity, view);
				return;
			case 3:
				BillerBeneficiariesActivity.onToolbarNavigationClick(activity, view);
				return;
			default:
				BillerBeneficiariesActivity.onAddButtonClick(activity, view);
				return;
		}
	}
}
