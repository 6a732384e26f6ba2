/*
 * Routes a click to one of four static handlers on IdentityVerificationActivity, picked by the
 * selector given when the listener is built.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification;

import android.view.View;

public final class IdentityClickListener implements View.OnClickListener {

    public final IdentityVerificationActivity activity;
    public final int selector;

    public IdentityClickListener(IdentityVerificationActivity activity,int selector) {
        this.selector = selector;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // 0 calls onStartVerificationClick, 1 calls onPassportClick and 2 calls onCardClick; any
        // other value, such as 3 or -1, falls to onIdentityButtonClick.
        switch (selector){
            case 0: IdentityVerificationActivity.onStartVerificationClick(activity, v); break;
            case 1: IdentityVerificationActivity.onPassportClick(activity, v); break;
            case 2: IdentityVerificationActivity.onCardClick(activity, v); break;
            default: IdentityVerificationActivity.onIdentityButtonClick(activity, v); break;
        }
    }
}
