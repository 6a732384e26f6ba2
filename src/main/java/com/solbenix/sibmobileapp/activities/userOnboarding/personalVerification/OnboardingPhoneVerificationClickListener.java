/*
 * Routes a click on the phone verification screen to one of two static handlers on
 * OnboardingPhoneVerificationActivity, passing the stored activity and the clicked view. Type 0
 * goes to the verification handler and any other value goes to the resend handler.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.view.View;

public final class OnboardingPhoneVerificationClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int type;
    public final OnboardingPhoneVerificationActivity activity;

    public OnboardingPhoneVerificationClickListener(OnboardingPhoneVerificationActivity onboardingPhoneVerificationActivity, int i) {
        this.type = i;
        this.activity = onboardingPhoneVerificationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OnboardingPhoneVerificationActivity.onPhoneVerificationClick(this.activity, view);
                break;
            default:
                OnboardingPhoneVerificationActivity.onResendClick(this.activity, view);
                break;
        }
    }
}
