/*
 * Shared click handler that picks one of several static view callbacks by an integer action code
 * fixed at construction. The callbacks include the account-item handler in HomeAccountsAdapter and
 * two PaymentActivity handlers; the rest are static methods on other classes.
 */
package com.solbenix.sibmobileapp.activities.home;

import android.view.View;

import com.solbenix.sibmobileapp.activities.payment.PaymentActivity;

import im.crisp.client.internal.ui.d_2;
import im.crisp.client.internal.ui.k_2;

public final class HomeClickListener implements View.OnClickListener
{
    /**
     * Chosen by the creator. Codes 0 to 9 select a case below, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int action;
    
    public HomeClickListener(final int action) {
        this.action = action;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            // Although default is written first, Java matches the case labels before it, so this
            // runs only for codes outside 0 to 9.
            default: {
                im.crisp.client.internal.w.d_2.J(view);
                return;
            }
            case 0: {
                HomeAccountsAdapter.onAccountItemClick(view);
                return;
            }
            case 1: {
                PaymentActivity.onArrowClick(view);
                return;
            }
            case 2: {
                PaymentActivity.onEmptyClick(view);
                return;
            }
            case 3: {
                im.crisp.client.internal.v.a_2.F(view);
                return;
            }
            case 4: {
                im.crisp.client.internal.v.c_2.F(view);
                return;
            }
            case 5: {
                d_2.I(view);
                return;
            }
            case 6: {
                d_2.K(view);
                return;
            }
            case 7: {
                d_2.J(view);
                return;
            }
            case 8: {
                d_2.L(view);
                return;
            }
            case 9: {
                k_2.G(view);
                return;
            }
        }
    }
}
