/*
 * Dispatches a dialog dismissal to a static handler on one of eight activity classes, picked by
 * the selector. The handler receives the host cast to that class along with the dismissed dialog,
 * so one listener type serves many screens.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

import android.content.DialogInterface;

import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity;
import com.solbenix.sibmobileapp.activities.home.bankingservices.RequestChequeBookActivity;
import com.solbenix.sibmobileapp.activities.home.settings.BeneficiariesActivity;
import com.solbenix.sibmobileapp.activities.home.settings.BillerBeneficiariesActivity;
import com.solbenix.sibmobileapp.activities.home.settings.PrivacyAndPolicyActivity;
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity;
import com.solbenix.sibmobileapp.activities.payment.PaymentActivity;

import g.j_2;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Stored as j_2 and cast inside each branch to the class the selector names. A host of any
     * other type throws ClassCastException at dismissal time, not at construction.
     */
    public final j_2 host;

    /**
     * Values 0 to 6 name a specific activity; every other value, negatives included, goes to
     * PaymentActivity.
     */
    public final int selector;

    public ActivityDismissListener (j_2 host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final void onDismiss (DialogInterface dialogInterface) {
        // Example: selector 6 casts host to AccountBalanceInquiryActivity and calls
        // finishOnDismiss, while selector 9 casts it to PaymentActivity and calls
        // onAccountsDialogDismiss.
        switch (selector) {
            case 0 -> TransferDetailsActivity.onErrorDialogDismiss((TransferDetailsActivity) host, dialogInterface);
            case 1 -> GenericActivity.onAccountsDialogDismissed((GenericActivity) host, dialogInterface);
            case 2 -> RequestChequeBookActivity.onAccountDialogDismissed((RequestChequeBookActivity) host, dialogInterface);
            case 3 -> BeneficiariesActivity.onErrorDialogDismissed((BeneficiariesActivity) host, dialogInterface);
            case 4 -> BillerBeneficiariesActivity.onErrorDialogDismiss((BillerBeneficiariesActivity) host, dialogInterface);
            case 5 -> PrivacyAndPolicyActivity.onErrorDialogDismissed((PrivacyAndPolicyActivity) host, dialogInterface);
            case 6 -> AccountBalanceInquiryActivity.finishOnDismiss((AccountBalanceInquiryActivity) host, dialogInterface);
            default -> PaymentActivity.onAccountsDialogDismiss((PaymentActivity) host, dialogInterface);
        }
    }
}
