/*
 * Dialog dismiss handler that passes the stored activity and dialog, plus the dismissed interface,
 * to a static callback chosen by an action code.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices;

import android.content.DialogInterface;

import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity;

import g.h;
import g.j_2;

public final class ChequeBookDismissListener implements DialogInterface.OnDismissListener
{
    public final int action;
    /**
     * Typed loosely. Action 0 requires a RequestChequeBookActivity and any other action an
     * AccountNatureActivity, or the cast in onDismiss throws ClassCastException.
     */
    public final j_2 activity;
    public final h dialog;
    
    public ChequeBookDismissListener(final j_2 activity, final h dialog, final int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        switch (this.action) {
            case 0: {
                RequestChequeBookActivity.onErrorDialogDismissed((RequestChequeBookActivity)this.activity, this.dialog, dialogInterface);
                return;
            }
            default: {
                AccountNatureActivity.onCongratsDismiss((AccountNatureActivity)this.activity, this.dialog, dialogInterface);
                return;
            }
        }
    }
}
