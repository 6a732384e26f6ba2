/*
 * Routes clicks on PaymentResultActivity's buttons to one of six handlers by id: share, share
 * receipt, back home, or copying the token or one of two extra tokens. One class with a fixed id
 * replaces a separate listener per button.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.view.View;

public final class PaymentResultSecondaryClickListener implements View.OnClickListener {
    public final int id;
    public final PaymentResultActivity activity;

    public PaymentResultSecondaryClickListener(PaymentResultActivity paymentResultActivity, int i) {
        this.id = i;
        this.activity = paymentResultActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PaymentResultActivity.onShareButtonClicked(this.activity, view);
                return;
            case 1:
                PaymentResultActivity.onShareReceiptClicked(this.activity, view);
                return;
            case 2:
                PaymentResultActivity.onBackHomeClicked(this.activity, view);
                return;
            case 3:
                PaymentResultActivity.onCopyTokenClicked(this.activity, view);
                return;
            case 4:
                PaymentResultActivity.onCopyExtraToken2Clicked(this.activity, view);
                return;
            // Any id outside 0 to 4 copies the first extra token, so an unexpected id still runs a
            // copy action rather than doing nothing.
            default:
                PaymentResultActivity.onCopyExtraToken1Clicked(this.activity, view);
                return;
        }
    }
}
