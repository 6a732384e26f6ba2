/*
 * Click listener that sends a click on an onboarding step to one of four static handlers on
 * UserOnboardingStepsActivity. The mode fixed at construction chooses the handler, and the stored
 * activity and the clicked view are passed through.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding;

import android.view.View;

public final class UserOnboardingClickListener implements View.OnClickListener {

    // Selects the handler to forward to.
    public final int mode;
    public final UserOnboardingStepsActivity activity;

    public UserOnboardingClickListener(UserOnboardingStepsActivity targetActivity, int mode) {
        this.mode = mode;
        this.activity = targetActivity;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 goes to onPersonalInfoStepClick, 1 to onAccountNatureStepClick and 2 to
        // onIdentityVerificationStepClick; 3 or any other value, e.g. -1, goes to
        // onCongratulationStepClick.
        switch (mode) {
            case 0:
                UserOnboardingStepsActivity.onPersonalInfoStepClick(activity, v);
                break;
            case 1:
                UserOnboardingStepsActivity.onAccountNatureStepClick(activity, v);
                break;
            case 2:
                UserOnboardingStepsActivity.onIdentityVerificationStepClick(activity, v);
                break;
            default:
                UserOnboardingStepsActivity.onCongratulationStepClick(activity, v);
                break;
        }
    }
}
