/*
 * Sends a click to one of six GenericActivity handlers, picked by the id given at construction.
 * This lets one class back the back button, both dropdowns, fees, continue and the account
 * dialog's OK button.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.view.View;

public final class GenericClickListener implements View.OnClickListener {
    public final int id;
    public final GenericActivity activity;

    public GenericClickListener(GenericActivity genericActivity, int i) {
        this.id = i;
        this.activity = genericActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                GenericActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                GenericActivity.showServiceDropdown(this.activity, view);
                return;
            case 2:
                GenericActivity.onSubServiceDropdownClicked(this.activity, view);
                return;
            case 3:
                GenericActivity.onFeesClicked(this.activity, view);
                return;
            case 4:
                GenericActivity.onContinueClicked(this.activity, view);
                return;
            // Ids 5 and above, and negative ids, all reach the account dialog OK handler.
            default:
                GenericActivity.onAccountDialogOkClicked(this.activity, view);
                return;
        }
    }
}
