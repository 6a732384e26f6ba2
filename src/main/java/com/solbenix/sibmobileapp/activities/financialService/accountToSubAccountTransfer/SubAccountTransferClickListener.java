/*
 * Routes a view click to one of six static SubAccountTransferActivity handlers, chosen by the
 * selector fixed at construction, passing the activity and the clicked view.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer;

import android.view.View;

public final class SubAccountTransferClickListener implements View.OnClickListener {

    public final SubAccountTransferActivity activity;

    /**
     * Values 0 to 4 each pick a named handler. Any other value, negatives included, falls through
     * to confirmFromAccountAndTransfer.
     */
    public final int selector;

    public SubAccountTransferClickListener (SubAccountTransferActivity host, int anInt) {
        selector = anInt;
        activity = host;
    }

    @Override
    public final void onClick (View view) {
        // Example: selector 3 calls validateToAccountAndAmount, while selector 7 reaches the
        // default branch.
        switch (selector) {
            case 0 -> SubAccountTransferActivity.dismissAccountPopup(activity, view);
            case 1 -> SubAccountTransferActivity.onBackButtonClicked(activity, view);
            case 2 -> SubAccountTransferActivity.showToAccountsOnClick(activity, view);
            case 3 -> SubAccountTransferActivity.validateToAccountAndAmount(activity, view);
            case 4 -> SubAccountTransferActivity.requestFeesOnAmountClick(activity, view);
            default -> SubAccountTransferActivity.confirmFromAccountAndTransfer(activity, view);
        }
    }
}
