/*
 * A click listener that sends a button press on OnboardingEmailVerificationActivity to its verify
 * or resend handler, chosen by the selector.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.view.View;

public final class EmailVerificationClickListener implements View.OnClickListener {

    public final OnboardingEmailVerificationActivity activity;
    public final int selector;

    public EmailVerificationClickListener(OnboardingEmailVerificationActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }


    @Override
    public final void onClick(View v) {
        // 0 runs onVerifyClick; any other value, such as 1, runs onResendClick.
        switch (selector){
            case 0: OnboardingEmailVerificationActivity.onVerifyClick(activity, v); break;
            default: OnboardingEmailVerificationActivity.onResendClick(activity, v); break;
        }
    }
}
