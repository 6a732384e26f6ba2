/*
 * A click listener that holds a g.h value and passes it to one of two static dismiss handlers on
 * OnboardingPersonalInfoActivity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final g.h alertDialog;
    public final int selector;

    public DismissDialogClickListener(g.h alertDialog, int selector) {
        this.alertDialog = alertDialog;
        this.selector = selector;
    }


    @Override
    public final void onClick(View v) {
        // Selector 0 calls dismissAmericanAlert; any other value calls dismissPhoneAlert.
        switch (selector){
            case 0: OnboardingPersonalInfoActivity.dismissAmericanAlert(alertDialog, v); break;
            default: OnboardingPersonalInfoActivity.dismissPhoneAlert(alertDialog, v); break;
        }
    }
}
