/*
 * Forwards two kinds of callbacks into static handlers on UserOnboardingStepsActivity, always
 * passing the activity fixed at construction as the first argument. k ignores mode and always
 * calls onCreateTaskComplete. a casts its result to a_2 and chooses among three handlers by mode.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding;

import Y3.c_2;
import Y3.g_2;

import activityresult.a_2;
import activityresult.b_2;

public final class UserOnboardingCallback implements c_2, b_2 {

    // Selects the result handler to forward to.
    public final int mode;
    public final UserOnboardingStepsActivity activity;

    public UserOnboardingCallback(UserOnboardingStepsActivity targetActivity, int mode) {
        this.mode = mode;
        this.activity = targetActivity;
    }

    @Override
    public void k(g_2 task) {
        // Every instance forwards here whatever its mode.
        UserOnboardingStepsActivity.onCreateTaskComplete(activity, task);
    }

    @Override
    public void a(Object result) {
        // Mode 1 goes to onPersonalInfoResult, 2 to onIdentityVerificationResult, and any other
        // value, including 0, to onAccountNatureResult. A non-a_2 result throws
        // ClassCastException; null passes the cast unchanged.
        switch (mode) {
            case 1:
                UserOnboardingStepsActivity.onPersonalInfoResult(activity, (a_2) result);
                break;
            case 2:
                UserOnboardingStepsActivity.onIdentityVerificationResult(activity, (a_2) result);
                break;
            default:
                UserOnboardingStepsActivity.onAccountNatureResult(activity, (a_2) result);
                break;
        }
    }
}
