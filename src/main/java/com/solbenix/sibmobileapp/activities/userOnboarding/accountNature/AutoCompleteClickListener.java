/*
 * Click listener that asks a static helper on AccountNatureActivity to show the drop-down of the
 * AutoCompleteTextView it was built with. The mode picks the account-type helper or the branch
 * helper.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class AutoCompleteClickListener implements View.OnClickListener {

    // Selects the handler to forward to.
    public final int mode;
    public final AutoCompleteTextView dropdown;

    public AutoCompleteClickListener(AutoCompleteTextView targetDropdown, int mode) {
        this.mode = mode;
        this.dropdown = targetDropdown;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 picks showAccountTypeDropDown and every other value picks showBranchDropDown; the
        // clicked view passed along need not be the stored dropdown.
        if (mode == 0) {
            AccountNatureActivity.showAccountTypeDropDown(this.dropdown, v);
        } else {
            AccountNatureActivity.showBranchDropDown(this.dropdown, v);
        }
    }
}
