/*
 * Forwards a view click to one of four static TransferDetailsActivity handlers, chosen by the
 * selector set at construction.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

import android.view.View;

public final class TransferDetailsButtonListener implements View.OnClickListener {

    public final TransferDetailsActivity activity;

    /**
     * Values 0, 1 and 2 each pick a handler; every other value runs onAccountsNextClick.
     */
    public final int selector;

    /**
     * Instantiates a new Transfer details button listener.
     *
     * @param selector the selector
     * @param context  the context
     */
    public TransferDetailsButtonListener (TransferDetailsActivity context, int selector) {
        this.selector = selector;
        activity = context;
    }

    @Override
    public final void onClick (View view) {
        // Example: selector 2 calls onFeesButtonClick, and selector 5 reaches onAccountsNextClick.
        switch (selector) {
            case 0 -> TransferDetailsActivity.onHomeButtonClick(activity, view);
            case 1 -> TransferDetailsActivity.onAmountNextClick(activity, view);
            case 2 -> TransferDetailsActivity.onFeesButtonClick(activity, view);
            default -> TransferDetailsActivity.onAccountsNextClick(activity, view);
        }
    }
}
