/*
 * Forwards a view click to one of two static handlers on UserSelfVerificationActivity, chosen by
 * the selector fixed at construction, so one class serves more than one button.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification;

import android.view.View;

public final class ButtonClickHandler implements View.OnClickListener {

    public final UserSelfVerificationActivity activity;
    public final int selector;

    public ButtonClickHandler(UserSelfVerificationActivity activity,int selector) {
        this.selector = selector;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // Selector 0 calls showSecondStep; any other value, such as 1, calls confirmVerification.
        switch (selector){
            case 0: UserSelfVerificationActivity.showSecondStep(activity, v); break;
            default: UserSelfVerificationActivity.confirmVerification(activity, v); break;
        }
    }
}
