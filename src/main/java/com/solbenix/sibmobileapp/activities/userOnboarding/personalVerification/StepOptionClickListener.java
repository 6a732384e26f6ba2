/*
 * One click listener class serves the personal-info option buttons and the next button. The
 * selector chosen at construction ties each instance to one static handler on
 * OnboardingPersonalInfoActivity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.view.View;

public final class StepOptionClickListener implements View.OnClickListener {

    public final OnboardingPersonalInfoActivity activity;
    public final int selector;

    /**
     * Takes the selector first, unlike the activity-first constructors of the other listeners
     * here; the differing types keep a swap from compiling.
     */
    public StepOptionClickListener(int selector, OnboardingPersonalInfoActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // 0 to 2 call selectMarriedStatus, selectSingleStatus and selectOtherStatus; 3 and 4 call
        // selectWorking and selectNoWork; 5 and 6 call selectYesAmerican and selectNotAmerican;
        // any other value, such as 7, calls onNextClick.
        switch (selector){
            case 0: OnboardingPersonalInfoActivity.selectMarriedStatus(activity, v); break;
            case 1: OnboardingPersonalInfoActivity.selectSingleStatus(activity, v); break;
            case 2: OnboardingPersonalInfoActivity.selectOtherStatus(activity, v); break;
            case 3: OnboardingPersonalInfoActivity.selectWorking(activity, v); break;
            case 4: OnboardingPersonalInfoActivity.selectNoWork(activity, v); break;
            case 5: OnboardingPersonalInfoActivity.selectYesAmerican(activity, v); break;
            case 6: OnboardingPersonalInfoActivity.selectNotAmerican(activity, v); break;
            default: OnboardingPersonalInfoActivity.onNextClick(activity, v); break;
        }
    }
}
