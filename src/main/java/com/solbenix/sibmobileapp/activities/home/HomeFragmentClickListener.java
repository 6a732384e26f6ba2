/*
 * Routes a click to one of four HomeFragment callbacks chosen by an action code, passing along the
 * stored fragment and the clicked view.
 */
package com.solbenix.sibmobileapp.activities.home;

import android.view.View;

public final class HomeFragmentClickListener implements View.OnClickListener
{
    public final int action;
    public final HomeFragment fragment;
    
    public HomeFragmentClickListener(final HomeFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                HomeFragment.onQrButtonClicked(this.fragment, view);
                return;
            }
            case 1: {
                HomeFragment.onAllServicesClicked(this.fragment, view);
                return;
            }
            case 2: {
                HomeFragment.onNotificationsClicked(this.fragment, view);
                return;
            }
            // Any code other than 0, 1 or 2, for example 3 or -1, goes to onBalanceInquiryClicked.
            default: {
                HomeFragment.onBalanceInquiryClicked(this.fragment, view);
                return;
            }
        }
    }
}
