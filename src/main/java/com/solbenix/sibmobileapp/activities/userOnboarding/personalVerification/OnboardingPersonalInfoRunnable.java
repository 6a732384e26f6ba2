/*
 * Runs one of four finishing actions for OnboardingPersonalInfoActivity, picked by the type code
 * given to the constructor, and passes each the stored activity. Codes 0 and 1 call the error and
 * not-allowed finishers under handleAmericanCitizen, and 2 calls the email-registration finisher.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

public final class OnboardingPersonalInfoRunnable implements Runnable {
    // Selects which action this runnable performs
    public final int type;
    public final OnboardingPersonalInfoActivity activity;

    public OnboardingPersonalInfoRunnable(int i, OnboardingPersonalInfoActivity onboardingPersonalInfoActivity) {
        this.type = i;
        this.activity = onboardingPersonalInfoActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                OnboardingPersonalInfoActivity$handleAmericanCitizen$1.finishActivityAfterError(this.activity);
                break;
            case 1:
                OnboardingPersonalInfoActivity$handleAmericanCitizen$1.finishActivityAfterNotAllowed(this.activity);
                break;
            case 2:
                OnboardingPersonalInfoActivity$observeEmailRegistrationResult$1.finishActivity(this.activity);
                break;
            // Default covers 3 and any other unexpected code, so an unknown code still runs the
            // phone-registration finisher instead of doing nothing.
            default:
                OnboardingPersonalInfoActivity$observePhoneRegistrationResult$1.finishActivity(this.activity);
                break;
        }
    }
}
