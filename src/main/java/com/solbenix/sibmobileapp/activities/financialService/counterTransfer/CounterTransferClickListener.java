/*
 * Routes a click to one of four CounterTransferActivity handlers, chosen by the id fixed at
 * construction, so one listener class can serve the back, fees, next and inquiry-next buttons.
 */
package com.solbenix.sibmobileapp.activities.financialService.counterTransfer;

import android.view.View;

public final class CounterTransferClickListener implements View.OnClickListener {
    public final int id;
    public final CounterTransferActivity activity;

    public CounterTransferClickListener(CounterTransferActivity activity, int i) {
        this.id = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CounterTransferActivity.onBackButtonClicked(this.activity, view);
                return;
            case 1:
                CounterTransferActivity.onFeesButtonClicked(this.activity, view);
                return;
            case 2:
                CounterTransferActivity.onNextButtonClicked(this.activity, view);
                return;
            // Any id other than 0, 1 or 2, negative ones included, falls through to the
            // inquiry-next handler.
            default:
                CounterTransferActivity.onInquiryNextClicked(this.activity, view);
                return;
        }
    }
}
