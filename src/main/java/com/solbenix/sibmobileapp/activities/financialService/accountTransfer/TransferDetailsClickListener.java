package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

import android.view.View;

import g.h;

/**
 * The argument order of the constructor picks the action. (dialog, activity) gives the error OK
 * handler, and (activity, dialog) gives the transfer confirm handler.
 */
public final class TransferDetailsClickListener implements View.OnClickListener {

    public final TransferDetailsActivity activity;

    public final int selector;

    public final h handler;

    /**
     * Instantiates a new Transfer details click listener.
     *
     * @param dialog  the dialog
     * @param context the context
     */
    public TransferDetailsClickListener (h dialog, TransferDetailsActivity context) {
        // Dialog first selects 1, which routes to onErrorOkayClick.
        selector = 1;
        handler = dialog;
        activity = context;
    }

    /**
     * Instantiates a new Transfer details click listener.
     *
     * @param context the context
     * @param dialog  the dialog
     */
    public TransferDetailsClickListener (TransferDetailsActivity context, h dialog) {
        // Activity first selects 0, which routes to onTransferConfirmClick.
        selector = 0;
        activity = context;
        handler = dialog;
    }

    @Override
    public final void onClick (View view) {
        switch (selector) {
            case 0 -> TransferDetailsActivity.onTransferConfirmClick(activity, handler, view);
            default -> TransferDetailsActivity.onErrorOkayClick(activity, handler, view);
        }
    }

}
