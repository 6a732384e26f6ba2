/*
 * Implements d.b_2 by passing the Object given to a, cast to d.a_2, to the phone or email
 * verification result handler on OnboardingPersonalInfoActivity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

public final class VerificationResultCallback implements d.b_2 {

    public final OnboardingPersonalInfoActivity activity;
    public final int selector;

    public VerificationResultCallback(int selector, OnboardingPersonalInfoActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }


    @Override
    public final void a(Object result) {
        // Selector 0 goes to onPhoneVerificationResult and any other value to
        // onEmailVerificationResult; a result that is not a d.a_2 throws ClassCastException.
        switch (selector){
            case 0: OnboardingPersonalInfoActivity.onPhoneVerificationResult(activity, (d.a_2) result); break;
            default: OnboardingPersonalInfoActivity.onEmailVerificationResult(activity, (d.a_2) result); break;
        }
    }
}
