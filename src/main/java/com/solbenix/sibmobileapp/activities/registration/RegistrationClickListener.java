/*
 * Click listener that forwards to one of three static handlers on RegistrationActivity. The mode
 * fixed at construction chooses the handler, and the stored activity and the clicked view are
 * passed as arguments.
 */
package com.solbenix.sibmobileapp.activities.registration;

import android.view.View;

public final class RegistrationClickListener implements View.OnClickListener {

    // Selects the handler to forward to.
    public final int mode;
    public final RegistrationActivity activity;

    public RegistrationClickListener(RegistrationActivity targetActivity, int mode) {
        this.activity = targetActivity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 goes to onRegisterOptionClicked, 1 to onOnboardingClicked, and any other value,
        // such as 2, to onRegisterClicked.
        switch (mode) {
            case 0:
                RegistrationActivity.onRegisterOptionClicked(activity, v);
                break;
            case 1:
                RegistrationActivity.onOnboardingClicked(activity, v);
                break;
            default:
                RegistrationActivity.onRegisterClicked(activity, v);
                break;
        }
    }
}
