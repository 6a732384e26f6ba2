/*
 * Sends a click to a ChequeBookActivity callback chosen by an action code: 0 goes to toolbar back,
 * 1 to new cheque book, and anything else to cheque cashing status.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices;

import android.view.View;

public final class ChequeBookClickListener implements View.OnClickListener
{
    public final int action;
    public final ChequeBookActivity activity;
    
    public ChequeBookClickListener(final ChequeBookActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                ChequeBookActivity.onToolbarBackClicked(this.activity, view);
                return;
            }
            case 1: {
                ChequeBookActivity.onNewChequeBookClicked(this.activity, view);
                return;
            }
            // Catches every code other than 0 and 1.
            default: {
                ChequeBookActivity.onCheckCashingStatusClicked(this.activity, view);
                return;
            }
        }
    }
}
