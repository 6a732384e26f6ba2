/*
 * Dispatches a click to one of five RequestChequeBookActivity callbacks by action code. The
 * callbacks cover account selection, the number-of-leaves field, back, submit and status check.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices;

import android.view.View;

public final class RequestChequeBookClickListener implements View.OnClickListener
{
    public final int action;
    public final RequestChequeBookActivity activity;
    
    public RequestChequeBookClickListener(final RequestChequeBookActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                RequestChequeBookActivity.onSelectAccountClicked(this.activity, view);
                return;
            }
            case 1: {
                RequestChequeBookActivity.onNumberOfLeavesFieldClicked(this.activity, view);
                return;
            }
            case 2: {
                RequestChequeBookActivity.onBackButtonClicked(this.activity, view);
                return;
            }
            case 3: {
                RequestChequeBookActivity.onSubmitButtonClicked(this.activity, view);
                return;
            }
            // Every code other than 0 to 3 lands here, so a creator passing 4, or any out-of-range
            // value, gets the status-check callback.
            default: {
                RequestChequeBookActivity.onCheckStatusButtonClicked(this.activity, view);
                return;
            }
        }
    }
}
