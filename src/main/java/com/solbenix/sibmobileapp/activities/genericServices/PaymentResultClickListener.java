/*
 * Runs one of six PaymentResultActivity actions, chosen by id, when an AlertDialog2 button is
 * pressed. The handler receives the dialog, the activity and the clicked view, so it can act on
 * the activity and the dialog together.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.view.View;

import appcompat.AlertDialog2;

public final class PaymentResultClickListener implements View.OnClickListener {
    public final int id;
    public final AlertDialog2 dialog;
    public final PaymentResultActivity activity;

    /**
     * Parameters arrive as dialog, activity, then id; the id alone picks the handler in onClick.
     */
    public PaymentResultClickListener(AlertDialog2 alertDialog2, PaymentResultActivity paymentResultActivity, int i) {
        this.id = i;
        this.dialog = alertDialog2;
        this.activity = paymentResultActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PaymentResultActivity.onShareScreenAllowed(this.dialog, this.activity, view);
                return;
            case 1:
                PaymentResultActivity.onDownloadAllowed(this.dialog, this.activity, view);
                return;
            case 2:
                PaymentResultActivity.onCallSaveImgAllowed(this.dialog, this.activity, view);
                return;
            case 3:
                PaymentResultActivity.onShareRecieptPermissionAllowed(this.dialog, this.activity, view);
                return;
            case 4:
                PaymentResultActivity.onCallShareImgAllowed(this.dialog, this.activity, view);
                return;
            // Ids other than 0 to 4, negative ones included, all reach the turn-on-storage
            // handler.
            default:
                PaymentResultActivity.onTurnOnStorageAllowed(this.dialog, this.activity, view);
                return;
        }
    }
}
